package com.dorrefen.ehliyetcikmissorular;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * On creation, fills "alanlar" with generated tests of random questions per category. Nothing is
 * shown beyond the layout.
 */
public class KategoriOlusturActivity extends AppCompatActivity {
    private DatabaseHelper mDBHelper;

    public SQLiteDatabase db;

    int _id = 0, soru_id = 0, test_soru_no = 0, kategori_no = 0, test_no = 1, test_soru_sayisi=10, test_turu=3;
    String test_adi = "Deneme Seti", tablo_adi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testlinear);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A new build replaces the tests it writes, so that building again gives each one its
        // 10 questions, not 10 more.
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getWritableDatabase();
        db.delete("alanlar", "test_no BETWEEN ? AND ?", new String[]{"1", "24"});
        db.close();

        /* 4 Kategoriye 10 er Test */
        int ettestsayisi = 0;

        test_no = 0;
        // The condition is checked only before each pass of 4. test_no goes 0→4→…→20→24, giving 6
        // passes, tests 1–24 and 240 rows in all.
        while (test_no <= 20) {
            ettestsayisi++;
            for (kategori_no = 1; kategori_no <= 4; kategori_no++) {
                // Each category gets its own test number. Pass k uses tests 4k-3 to 4k for
                // categories 1 to 4.
                test_no++;

                    // Gives names like "Deneme Seti 1". The reset below stops the suffix from
                    // piling up across categories.
                    test_adi = test_adi + " " + ettestsayisi;

                    for (test_soru_no = 1; test_soru_no <= test_soru_sayisi; test_soru_no++) { // 1.10 arasındaki soru numaralarını üretme

                        // Re-queried for every question. nextInt throws if the category has no
                        // questions.
                        int[] dizi = kategoriSoruIDCek(kategori_no); //Sorular kategoriye göre seçiliyor
                        Log.i("DİZİ", "gelen dizi eleman sayısı" + dizi.length);
                        int rand = new Random().nextInt(dizi.length);
                        soru_id = dizi[rand];
                        Log.i("deneme", "random soru id =" + soru_id);

                        int bossoruvarmi;
                        bossoruvarmi = denemequery(test_no, soru_id); //bu değer 0 ise soru bu testte henüz yok demektir.

                        if (bossoruvarmi != 0) {
                            Log.i("deneme", "boş değil soru vardı:" + bossoruvarmi);
                            // On a duplicate, the slot is retried because the for's increment
                            // cancels this decrement. Each category therefore needs at least 10
                            // questions, or this loop never ends.
                            test_soru_no = test_soru_no - 1;
                        }
                        else {
                            Log.i("deneme", "boş soru yoktu:" + bossoruvarmi);
                            Kaydet();
                        }
                    } // test soru döngü sonu
                    test_adi = "Deneme Seti"; //değişiklikten sonra başa döndürme
            } //for kategori döngü sonu

        } //while sayım sonu

        Log.i("deneme", "İşlem Bitti");
        // Each helper already closes the handle it opened. This closes the last one held in db.
        db.close();

    }

    /* SORU KAYIT İŞLEMLERİ */
    public void Kaydet() {
        // Uses the current field values of the loop, so it must be called before they change. The
        // table name is found via the question's test_no in sorular, then that row in testler.
        tablo_adi = tb_adi_cek(cikmis_test_no_cek(soru_id)); //sorunun ait olduğu testin tablo adını çekiyor
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getWritableDatabase();
        mDBHelper.onOpen(db);  //veri tabanını açar.

        Log.i("deneme", "kaydetmeye çalışacak:" + db.isOpen()); //boolean değer açık olduğu için true geliyor.
        ContentValues values = new ContentValues();
        values.put("soru_id", soru_id);
        values.put("test_soru_no", test_soru_no);
        values.put("kategori_no", kategori_no);
        values.put("test_no", test_no);
        values.put("test_adi", test_adi);
        values.put("tablo_adi", tablo_adi);
        values.put("test_soru_sayisi", test_soru_sayisi);
        values.put("test_turu", test_turu);
        db.insert("alanlar", null, values);
        Log.i("deneme", "soru kayıt oldu");
        db.close();
    }
    /* SORU KAYIT SONU */

    // Sorunun bu testte zaten kayıtlı olup olmadığını kontrol ediyoruz; kayıt sayısını döndürür.
    public int denemequery(int deneme_testno, int deneme_soruid) {
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        int sonucsay = 0;

        try {
            Cursor res;
            String[] sutunlar = {"soru_id", "test_no", "kategori_no"};
            // Order must match the placeholders: kategori_no, soru_id, test_no.
            String[] arguments = {Integer.toString(kategori_no),Integer.toString(deneme_soruid),Integer.toString(deneme_testno)};

            res = db.query("alanlar", sutunlar, "kategori_no=? AND soru_id=? AND test_no=?", arguments, null, null, null); //result set dataları al
            sonucsay = res.getCount(); //sorgu satır sayısını alma

            Log.i("deneme", "soru var mı:"+res.getCount());

            res.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.w("deneme veri çek hata", "try catch");
            Log.w("deneme veri çek hata", "tekrar yükleniyor");
        }

        db.close();
        return sonucsay;
    }

    /* KATEGORİYE GÖRE SORU ID NUMARALARINI ALIYORUZ*/
    public int[] kategoriSoruIDCek(int kategori_ID) {
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        int sorugetiriKayitsayisi = 0;
        // Stays null if the query throws.
        int[] kategorigetirSorugeIDleri=null;
        try {
            String query;
            Cursor res;
            String[] sutunlar = {"_id", "kategori_no"};
            query = "kategori_no = ?";
            String[] arguments = {kategori_ID + ""};

            res = db.query("sorular", sutunlar, query, arguments, null, null, null); //result set dataları al
            sorugetiriKayitsayisi = res.getCount(); //tablo satır sayısını alma
            // Sized by getCount, so the loop below fills every slot.
            kategorigetirSorugeIDleri = new int[sorugetiriKayitsayisi]; //id dizisi oluşturma
            Log.i("sorular", "kategoriye göre kayıt sayısı"+ sorugetiriKayitsayisi);
            int i = 0;

            while (res.moveToNext()) {
                kategorigetirSorugeIDleri[i] = res.getInt(res.getColumnIndex("_id")); //id numarasını alıyoruz
                i++;
            }
            Log.i("DİZİ", "kayıt sayısı="+sorugetiriKayitsayisi);
            res.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.w("veri çek hata", "try catch");
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();

        return kategorigetirSorugeIDleri;
    }
    /* KATEGORİYE GÖRE SORU ID NUMARALARINI ALIYORUZ END*/

    /* İLGİLİ TEST TABLOSUNUN TABLO ADINI BULUYORUZ*/
    public String tb_adi_cek(int cikmissoru_testno) {
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        Log.i("test tablosu test_no", cikmissoru_testno + "");
        String tbadi = null;
        try {
            String query;
            Cursor res;
            String[] sutunlar = {"_id", "tablo_adi"};
            query = "_id=?";
            String[] arguments = {cikmissoru_testno + ""};

            res = db.query("testler", sutunlar, query, arguments, null, null, null); //result set dataları al
            res.getCount(); //tablo satır sayısını alma

            // If several rows match, the last one wins. The result is null when none match.
            while (res.moveToNext()) {
                tbadi = res.getString(res.getColumnIndex("tablo_adi"));
            }
            Log.i("testler tablo_adi:", tbadi + "");
            res.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.w("veri çek hata", "try catch");
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();

        return tbadi;
    }
    /* İLGİLİ TEST TABLOSUNUN TABLO ADINI BULUYORUZ*/

    /* İLGİLİ TEST NUMARASINI BULUYORUZ*/
    public int cikmis_test_no_cek(int soru_id) {
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        // 0 when no row matches or the query fails.
        int testno = 0;
        try {
            String query;
            Cursor res;
            String[] sutunlar = {"_id", "test_no"};
            query = "_id = ?";
            String[] arguments = {soru_id + ""};

            res = db.query("sorular", sutunlar, query, arguments, null, null, null); //result set dataları al
            res.getCount(); //tablo satır sayısını alma

            while (res.moveToNext()) {
                testno = res.getInt(res.getColumnIndex("test_no"));
            }
            Log.i("Sorular test_no:", testno + "");
            res.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.w("veri çek hata", "try catch");
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();

        return testno;
    }
    /* İLGİLİ TEST NUMARASINI BULUYORUZ*/
    }
