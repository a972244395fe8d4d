/*
 * Builds 50 practice tests of 15 questions each in the denemeler table by drawing random question
 * ids from sorular according to a fixed category plan. onCreate drives the loop and keeps the
 * current test number, slot, category, question id and test name in fields that Kaydet reads when
 * it inserts a row, so those fields must be set before it is called. Every helper opens its own
 * DatabaseHelper, runs one query or insert and closes the database before returning. All of this
 * work runs on the main thread inside onCreate.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

    public class DenemeOlusturActivity extends AppCompatActivity {
    private DatabaseHelper mDBHelper;
    public SQLiteDatabase db;

    /**
     * soru_id, test_soru_no, kategori_no and test_no are overwritten by onCreate for each slot and
     * then read by Kaydet when the row is written.
     */
    int _id=0,soru_id=0,test_soru_no=0,kategori_no=0,test_no=1;
    String test_adi="Deneme",tablo_adi="";
    /**
     * The category plan in onCreate covers exactly slots 1 to 15, so changing this count needs new
     * ranges there as well.
     */
    int test_soru_sayisi=15;
    int test_turu=3; // sınavlar için 0 yok, 1 Kategoriler, 2 Bölüm Tekrar, 3 Denemeler, 4 E-Sınav


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testlinear);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A new build replaces the tests it writes, so that building again gives each one its
        // 15 questions, not 15 more.
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getWritableDatabase();
        db.delete("denemeler", "test_no BETWEEN ? AND ?", new String[]{"1", "50"});
        db.close();

        test_no=1;
        while (test_no<=50){
            // Gives "Deneme 1", "Deneme 2" and so on; the reset after the inner loop keeps the
            // next name from becoming "Deneme 1 2".
            test_adi = test_adi+" "+test_no;
            test_soru_no=1;
            while(test_soru_no<=test_soru_sayisi){
                // Category plan per slot: 1–4 give category 1, 5–10 give 2, 11–13 give 3 and 14–15
                // give 4. For example, slot 12 fails the first two tests and gets 3 from the
                // third. A slot outside these ranges would keep the previous category.
                if((1<=test_soru_no) && (test_soru_no<=4)) kategori_no=1;
                else if((5<=test_soru_no) && (test_soru_no<=10)) kategori_no=2;
                if((11<=test_soru_no) && (test_soru_no<=13)) kategori_no=3;
                if((14<=test_soru_no) && (test_soru_no<=15)) kategori_no=4;
                // If the category has no questions, nextInt(0) throws. If the query failed, the
                // method returns null and ayir.length throws.
                int ayir[]=kategoriSoruIDCek(kategori_no);
                Log.i("DİZİ","gelen dizi eleman sayısı"+ayir.length);
                Random rnd = new Random(); // random class'ından yeni bir üretici oluşturuyoruz
                // Uniform pick among the category's ids; for example, with 120 ids nextInt gives
                // an index from 0 to 119.
                soru_id=ayir[rnd.nextInt(ayir.length)];
                Log.i("deneme","random soru id ="+soru_id);
                // A non-zero count means this question is already in the current test.
                int result=denemequery(test_no,soru_id);
                if(result!=0){
                    Log.i("deneme","boş değil soru vardı:"+result);
                    // Cancels the increment below so the same slot is drawn again. A category with
                    // fewer distinct questions than its slots in one test (category 2 needs at
                    // least 6) never lets the slot finish.
                    test_soru_no=test_soru_no-1;
                }else{
                    Log.i("deneme","boş soru yoktu:"+result);
                    // Stores the pick using the fields just set for this slot.
                    Kaydet();
                }
                test_soru_no=test_soru_no+1;
            }
            test_adi =  "Deneme";
            test_no=test_no+1;
        }
        Log.i("deneme","İşlem Bitti");
        db.close();
        }

    public void Kaydet(){
        // The table name comes from two lookups: soru_id to its test_no in sorular, then that
        // number to tablo_adi in testler. A question with no match gives 0 and then null, so the
        // row's tablo_adi is null.
        tablo_adi=tb_adi_cek(cikmis_test_no_cek(soru_id));
        mDBHelper = new DatabaseHelper(DenemeOlusturActivity.this);
        db = mDBHelper.getWritableDatabase();
        mDBHelper.onOpen(db);
        Log.i("deneme","kaydetmeye çalışacak:"+db.isOpen());
        ContentValues val=new ContentValues();
        val.put("soru_id",soru_id);
        val.put("test_soru_no",test_soru_no);
        val.put("kategori_no",kategori_no);
        val.put("test_no",test_no);
        val.put("test_adi",test_adi);
        val.put("tablo_adi",tablo_adi);
        val.put("test_soru_sayisi",test_soru_sayisi);
        val.put("test_turu",test_turu);
        db.insert("denemeler", null, val);
        Log.i("deneme","soru kayıt oldu");
        db.close();
    }
    /**
     * Counts denemeler rows holding this pair. A failed query is logged and reported as 0, which
     * onCreate reads as no duplicate.
     */
    public int denemequery (int test_no, int soru_id){
        int cnt = 0;
        mDBHelper = new DatabaseHelper(DenemeOlusturActivity.this);
        db = mDBHelper.getReadableDatabase();
        try {
            String[] sutunlar = {"soru_id", "test_no"};
            // The order matches the placeholders: test_no first, then soru_id.
            String[] arg = {Integer.toString(test_no), Integer.toString(soru_id)};
            String secim = "test_no=?" + " AND " + "soru_id=?";
            Cursor mCursor2 = db.query("denemeler", sutunlar, secim, arg, null, null, null);
            cnt = mCursor2.getCount();
            Log.i("deneme", "soru var mı:" + mCursor2.getCount());
            mCursor2.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.w("deneme veri çek hata", "try catch");
            Log.w("deneme veri çek hata", "tekrar yükleniyor");
        }
        db.close();
        return cnt;
    }
    /**
     * Collects every _id in sorular for the category into an array sized by the cursor count, in
     * cursor order. Returns null if the query throws.
     */
    public int[] kategoriSoruIDCek(int kategori_no){
        int[] result = null;
        mDBHelper = new DatabaseHelper(DenemeOlusturActivity.this);
        db = mDBHelper.getReadableDatabase();
        try{
            String[] sutunlar = {"_id", "kategori_no"};
            String[] arg = {""+kategori_no};
            String secim = "kategori_no = ?";
            Cursor mCursor2 = db.query("sorular", sutunlar, secim, arg, null, null, null);
            int soru_sayisi = mCursor2.getCount();
            result = new int[soru_sayisi];
            Log.i("sorular", "kategoriye göre kayıt sayısı" + mCursor2.getCount());
            int i=0;
            while(mCursor2.moveToNext()){
                result[i]=mCursor2.getInt(mCursor2.getColumnIndex("_id"));
                i++;
            }
            Log.i("DİZİ","kayıt sayısı="+soru_sayisi);
            mCursor2.close();

        }catch (Exception e) {
            e.printStackTrace();
            Log.w("veri çek hata", "try catch");
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();
        return result;
    }
    /**
     * Looks up tablo_adi for the testler row with this _id. With several matches the last row read
     * wins; with none the result stays null.
     */
    public String tb_adi_cek(int no){
        String result = null;
        mDBHelper = new DatabaseHelper(DenemeOlusturActivity.this);
        db = mDBHelper.getReadableDatabase();
        Log.i("test tablosu test_no",""+no);
        try{
            String[] sutunlar = {"_id", "tablo_adi"};
            String[] arg = {""+no};
            String secim = "_id=?";
            Cursor mCursor2 = db.query("testler", sutunlar, secim, arg, null, null, null);
            mCursor2.getCount();
            while(mCursor2.moveToNext()){
                result = mCursor2.getString(mCursor2.getColumnIndex("tablo_adi"));
            }
            Log.i("testler tablo_adi:", "" + result);
            mCursor2.close();
        }catch (Exception e) {
            e.printStackTrace();
            Log.w("veri çek hata", "try catch");
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();
        return result;
    }
    /**
     * Returns the test_no column of the sorular row whose _id is soru_id, or 0 when no row matches
     * or the query fails.
     */
    public int cikmis_test_no_cek(int soru_id){
        int result = 0;
        mDBHelper = new DatabaseHelper(DenemeOlusturActivity.this);
        db = mDBHelper.getReadableDatabase();
        try{
            String[] sutunlar = {"_id", "test_no"};
            String[] arg = {""+soru_id};
            String secim = "_id = ?";
            Cursor mCursor2 = db.query("sorular", sutunlar, secim, arg, null, null, null);
            mCursor2.getCount();
            while(mCursor2.moveToNext()){
                result = mCursor2.getInt(mCursor2.getColumnIndex("test_no"));
            }
            Log.i("Sorular test_no:", "" + result);
            mCursor2.close();
        }catch (Exception e) {
            e.printStackTrace();
            Log.w("veri çek hata", "try catch");
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();
        return result;
    }
}
