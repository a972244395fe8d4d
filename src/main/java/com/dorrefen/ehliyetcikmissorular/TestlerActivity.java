/*
 * Lists the tests of the type stored in shared preferences and opens the question screen for a
 * chosen test, using a rewarded ad to unlock locked ones. onCreate first runs veriTransferi, which
 * walks the testler table of the DatabaseHelperCozulen database and computes each test's solved
 * count and last status from cozulen_testler. It writes these, with the lock, into the
 * DatabaseHelper testler table that testleriCek then lists. A row click reads its values from the
 * row's text views; lock state 3 needs a watched ad, after which TestGuncelle clears the lock, and
 * any other state saves the test info and starts Soru directly.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class TestlerActivity extends AppCompatActivity {


    ListView testV;
    public DatabaseHelper mDBHelper;
    public DatabaseHelperCozulen mDBHelperCevaplar;

    public SQLiteDatabase db;
    public SQLiteDatabase db_c;
    private SharedPreferences.Editor editor = null;
    int test_turu;
    private ProgressDialog pd;
    private RewardedAd rewardedAdsKey;
    private String ADS_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ADS_KEY";
    private String Shared_test_id = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ID";
    private String Shared_test_turu = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_TURU";
    private String Shared_test_adi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ADI";
    private String Shared_test_soru_sayisi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_SORU_SAYISI";
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";

    /**
     * Index into the five ad IDs: the test type minus one, or 4 once the no-fill fallback has run.
     */
    int reklamsayac = 0;
    int ReklamDurum = 0;
    int odulReklamSwitch = 0;

    /**
     * createAndLoadRewardedAd reads this field, so the ID chosen last is also used for every
     * reload after an ad closes.
     */
    private String ads_odul_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testler);
        // Must run before testleriCek so that the listed rows already carry the solved counts,
        // status and locks copied from the other database.
        veriTransferi(); //her açılış da çalışması için borada yeniledik


        SharedPreferences pref_content_info = this.getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE);
        // test_info_kayit writes through this editor, so it has to be set before any row can be
        // clicked.
        editor = pref_content_info.edit();


        testV = findViewById(R.id.testview);
        TestlerCursorAdapter ca = new TestlerCursorAdapter(this, testleriCek(), true);
        testV.setAdapter(ca);


        //******************************* ÖDÜLLÜ REKLAMLAR AYARLARI ********************************
//ödül reklam dizi
        String[] ads_dizi = {
                this.getString(R.string.odul1_ID),
                this.getString(R.string.odul2_ID),
                this.getString(R.string.odul3_ID),
                this.getString(R.string.odul4_ID),
                this.getString(R.string.odul5_ID),
        };
        //****************************************************************


        SharedPreferences pref_content_info2 = getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE);
        test_turu = pref_content_info2.getInt(Shared_test_turu, 0); //varsayılan 0
        SharedPreferences pref_content_info3 = getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE);
        ReklamDurum = pref_content_info3.getInt(ADS_KEY, 0); //varsayılan 0
        Log.w("reklam", "İşaret Durum kodu:" + ReklamDurum);

        //adışlar dizide 0 dan başlar testlerde 1 den başlıyor //odöl reklam turğe göre belirlediyoruz

        reklamsayac = 0;
        // The stored type must be between 1 and 5 or the array lookup throws; e.g. type 3 gives
        // index 2 and odul3_ID.
        reklamsayac = (test_turu) - 1;
        ads_odul_ID = ads_dizi[reklamsayac];
        Log.w("reklam", "test türüne göre:" + test_turu + "_ Ads ID _" + ads_odul_ID);

        // Loading starts here so that an ad may be ready by the time a locked row is tapped;
        // onRewardedAdLoaded needs no action because the click handler checks isLoaded.
        rewardedAdsKey = new RewardedAd(this, ads_odul_ID);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {

            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError errorCode) {
                // On "no fill" the fifth ID is tried once, and odulReklamSwitch stops any further
                // fallback.
                if (errorCode.getCode() == AdRequest.ERROR_CODE_NO_FILL && odulReklamSwitch == 0) {
                    reklamsayac = 4;
                    ads_odul_ID = ads_dizi[reklamsayac];
                    rewardedAdsKey = new RewardedAd(TestlerActivity.this, ads_odul_ID);
                    // createAndLoadRewardedAd reads ads_odul_ID, so setting the field first makes
                    // this reload use the fifth ID.
                    rewardedAdsKey = createAndLoadRewardedAd();
                    odulReklamSwitch = 1;
                    Log.i("REKLAM", "tekrar istek çağrıldı.YEDEK" + reklamsayac + "__" + ads_odul_ID);
                }
            }
        };
        rewardedAdsKey.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        //******************************* ÖDÜLLÜ REKLAMLAR BİTİŞ AYARLARI ********************************


        testV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listview, View view, int position, long id) {

                // her satır tıklanışında sorgulama yapar


                TextView _id = view.findViewById(R.id._id);
                TextView test_id = view.findViewById(R.id.test_id);
                TextView test_turu = view.findViewById(R.id.test_turu);
                TextView kilit_durum = view.findViewById(R.id.kilit_durum);

                TextView test_adi = view.findViewById(R.id.testadi_txt);
                TextView test_soru_sayisi_txt = view.findViewById(R.id.sorusayisi_txt);


                // These values come from text views in the clicked row, so the adapter must have
                // written plain integers into them; parseInt throws on empty or non-numeric text.
                final int id_s = Integer.parseInt(_id.getText().toString());
                final int test_id_s = Integer.parseInt(test_id.getText().toString());
                final int test_turu_s = Integer.parseInt(test_turu.getText().toString());
                final String test_adi_s = test_adi.getText().toString();
                final int test_soru_sayisi_s = Integer.parseInt(test_soru_sayisi_txt.getText().toString());
                final int kilit_durum_s = Integer.parseInt(kilit_durum.getText().toString());

                Log.i("Listview", "satır position:" + position + "satır id:" + id + " gelen test ID:" + test_id_s);
                Log.i("Listview", "test adı:" + test_adi_s + "test soru sayısı:" + test_soru_sayisi_s + " test turu:" + test_turu_s);


                // Lock state 3 marks a test that opens only after a rewarded ad; any other value
                // opens the test straight away.
                if (kilit_durum_s == 3) {

                    Log.i("REKLAM", "ödüllü reklam tıklandı.");
                    if (rewardedAdsKey.isLoaded()) {
                        // Each tap builds its own callback that captures the final values above,
                        // so the reward unlocks and opens the row that was tapped.
                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                                Log.i("REKLAM", "ödüllü reklam 1 açıldı.");

                            }

                            @Override
                            public void onRewardedAdClosed() {
                                Log.i("REKLAM", "ödüllü reklam 1 kapatıldı.");
                                // A RewardedAd can be shown only once, so closing it starts
                                // loading a fresh one with the current ID for the next locked row.
                                rewardedAdsKey = createAndLoadRewardedAd();

                            }

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                Log.i("REKLAM", "ödül kazanıldı.");
                                // The lock is cleared in the other database first, then the test
                                // info is saved to preferences, then Soru starts.
                                TestGuncelle(id_s);
                                Toast.makeText(TestlerActivity.this, "Test Açıldı", Toast.LENGTH_SHORT).show();

                                if (test_info_kayit(test_id_s, test_turu_s, test_adi_s, test_soru_sayisi_s)) {
                                    Intent a = new Intent(TestlerActivity.this, Soru.class);
                                    startActivity(a);
                                }
                            }

                            @Override
                            public void onRewardedAdFailedToShow(int i) {
                                Log.e("REKLAM", "Ödüllü Reklam 1 Hata- errorCode: " + i);

                            }
                        };
                        rewardedAdsKey.show(TestlerActivity.this, adCallback);
                    } else if (!rewardedAdsKey.isLoaded()) {
                        // If no ad is ready, the user waits five seconds while the running load
                        // may finish; the ad is not shown automatically, so the row must be tapped
                        // again.
                        procesBar();
                    }
                } else {

                    if (test_info_kayit(test_id_s, test_turu_s, test_adi_s, test_soru_sayisi_s)) {
                        Intent a = new Intent(TestlerActivity.this, Soru.class);
                        startActivity(a);
                    }
                }

            }
        });
    }

    /**
     * Shows a progress dialog, then dismisses it after 5 seconds and tells the user if the ad
     * still has not loaded; it never shows the ad itself.
     */
    public void procesBar() {

        // İlerleme çubuğunu göstermek
        pd = new ProgressDialog(TestlerActivity.this);
        pd.setMessage("Yükleniyor ...");
        pd.show();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // ProgressDialog'u kapatmak
                pd.dismiss();
                // Reklam hâlâ yüklenmediyse kullanıcıyı bilgilendir
                if (!rewardedAdsKey.isLoaded()) {
                    Toast.makeText(TestlerActivity.this, "Şuanda İzlenebilecek Reklam Yok. Daha Sonra Tekrar Deneyiniz", Toast.LENGTH_LONG).show();
                }
            }
        };
        new Handler().postDelayed(runnable, 5000);
    }

    /**
     * Writes the chosen test's number, type, name and question count under MAIN_KEY with a
     * synchronous commit, so the values are stored before Soru starts; it returns true whatever
     * commit reports, so the callers' checks always pass.
     */
    public boolean test_info_kayit(int test_id_s, int test_turu_s, String test_adi_s, int test_soru_sayisi_s) {
        editor.putInt(Shared_test_id, test_id_s);
        editor.putInt(Shared_test_turu, test_turu_s);
        editor.putString(Shared_test_adi, test_adi_s);
        editor.putInt(Shared_test_soru_sayisi, test_soru_sayisi_s);
        editor.commit();
        return true;
    }

    /**
     * Queries the DatabaseHelper testler table for rows whose test_turu equals the stored type,
     * which TestTuruAl refreshes first; the type is bound as a string argument, e.g. type 2 gives
     * "2", and a type with no rows gives an empty cursor and an empty list.
     */
    private Cursor testleriCek() {
        mDBHelper = new DatabaseHelper(this);

        db = mDBHelper.getReadableDatabase(); //sadece okuma

        TestTuruAl();
        Cursor returnCursor = null;

        String testKolonları[] = new String[]{
                "_id",
                "test_no",
                "test_adi",
                "test_soru_sayisi",
                "test_turu",
                "durum",
                "kilit",
                "kategori_adi",
                "cozumsayisi"};

        String secilenTestTuru = test_turu + "";
        String kosul1 = "test_turu = ?";
        String[] stringArgs1 = new String[]{secilenTestTuru};

        Cursor cursor = db.query("testler", testKolonları, kosul1, stringArgs1, null, null, null, null);
        //  Return a cursor over the dataset
        returnCursor = cursor;
        Log.i("Sorular test_sayisi:", "" + returnCursor.getCount());
        db.close();
        return returnCursor;
    }

    /**
     * Reloads test_turu from preferences, with 0 when nothing was saved.
     */
    public void TestTuruAl() {
        SharedPreferences pref_content_info = getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE);
        test_turu = pref_content_info.getInt(Shared_test_turu, 0); //varsayılan 0
        Log.w("test türü al", "fonks. çalıştı test türü:" + test_turu);
    }

    /**
     * Returns at once with an ad whose load is still running; callers must check isLoaded before
     * showing it.
     */
    public RewardedAd createAndLoadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(this, ads_odul_ID);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Sets kilit to 0 for the row with this _id in the DatabaseHelperCozulen testler table;
     * veriTransferi copies that lock into the listed table on the next onCreate. Exceptions from
     * the update are caught without action, and the database is closed in finally either way.
     */
    public void TestGuncelle(int bulunanID) {
        mDBHelperCevaplar = new DatabaseHelperCozulen(this);
        db_c = mDBHelperCevaplar.getWritableDatabase();
        try {
            //Kayıtlı testlerin id lerindeki verilereri yeniler
            ContentValues guncelKayit = new ContentValues();
            guncelKayit.put("kilit", 0);//test kilit kilitsiz

            //Güncellenecek kaydi belirle
            String selection = "_id=" + bulunanID;

            db_c.update("testler", guncelKayit, selection, null);
            Log.w("db testler ", "kilit güncellendi id:" + bulunanID);
        } catch (Exception ex) {
        } finally {
            db_c.close();
            Log.w("db olay", "test kilit güncellendi");
        }
    }

    /**
     * For each row of the DatabaseHelperCozulen testler table, takes the solved count from
     * cozulenHesapla, the status from durumCek and the row's own kilit. It writes all three to the
     * row with the same _id in the DatabaseHelper testler table, so the two tables must number
     * their tests alike.
     */
    public void veriTransferi() {
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        mDBHelperCevaplar = new DatabaseHelperCozulen(this);
        db_c = mDBHelperCevaplar.getWritableDatabase();

        Cursor returnCursor = null;

        String testKolonları[] = new String[]{"_id",
                "test_no",
                "test_turu",
                "durum",
                "kilit",
        };

        Cursor cursor_MT = db_c.query("testler", testKolonları, null, null, null, null, null, null);
        //  Return a cursor over the dataset
        returnCursor = cursor_MT;
        int cozulen_sayisi = 0;

        int KayitToplami = returnCursor.getCount();
        Log.i("Sorular test_sayisi:", "" + KayitToplami);
        // With no rows the loop is skipped and nothing is written; an exception inside the loop
        // ends the transfer, and the remaining rows keep their old values.
        if (KayitToplami > 0) {
            try {
                while (returnCursor.moveToNext()) {

                    //önceki veri tabanındaki tabloyu okuyup yeni taloya GEreken verileri aktarma
                    int idx_id = returnCursor.getColumnIndex("_id");
                    int id = returnCursor.getInt(idx_id);
                    int idx_test_turu = returnCursor.getColumnIndex("test_turu");
                    int test_turu = returnCursor.getInt(idx_test_turu);
                    int idx_test_no = returnCursor.getColumnIndex("test_no");
                    int test_no = returnCursor.getInt(idx_test_no);
                    int idx_kilit = returnCursor.getColumnIndex("kilit");
                    int kilit = returnCursor.getInt(idx_kilit);
                    // E.g. a test with three cozulen_testler rows, two with durum 1 and the newest
                    // with durum 2, gets cozumsayisi 2 and durum 2.
                    cozulen_sayisi = cozulenHesapla(id, test_turu, test_no);
                    int durum = durumCek(id, test_turu, test_no);

                    //*****************************************************************


                    //cozulen durumlarının aktarımı için yapıldı
                    //Kayitlı testlerin id lerindeki verilereri yeniler
                    ContentValues guncelKayit = new ContentValues();
                    guncelKayit.put("durum", durum);//test  durumu
                    guncelKayit.put("cozumsayisi", cozulen_sayisi);
                    guncelKayit.put("kilit", kilit);

                    //Güncellenecek kaydi belirle
                    String selection = "_id=" + id;

                    db.update("testler", guncelKayit, selection, null);
                    Log.w("db testler ", "transfer test id:" + id);
                }//while
            } catch (Exception ex) {
            } finally {
                db.close();
                Log.w("db olay", "test transfer bitti");
            }
        }
        returnCursor.close();
        db.close();
        Log.w("db olay", "test transfer bitti");
        db_c.close();
    }

    /**
     * Returns how many cozulen_testler rows have this test type and number with durum 1, or 0 when
     * there are none.
     */
    public int cozulenHesapla(int id, int test_turu, int test_no) {
        //önceki veri tabanındaki tabloyuta aramq
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        mDBHelperCevaplar = new DatabaseHelperCozulen(this);
        db_c = mDBHelperCevaplar.getWritableDatabase();

        Cursor returnCursor = null;

        String cozulenKolonlar[] = new String[]{
                "_id",
                "durum"};

        String deger3 = "1";
        String deger2 = Integer.toString(test_no);
        String deger1 = Integer.toString(test_turu);

        String kosul1 = "test_turu=? AND test_no=? AND durum=? ";
        String[] stringArgs1 = new String[]{deger1, deger2, deger3};

        Cursor cursor_TeslerCo = db_c.query("cozulen_testler", cozulenKolonlar, kosul1, stringArgs1, null, null, null, null);
        returnCursor = cursor_TeslerCo;
        int KayitSayisi = returnCursor.getCount();
        Log.i("Test Bul:", "Kayıt Sayısı:" + KayitSayisi);
        returnCursor.close();

        // db is opened above but not read here; durumCek opens the one the caller writes through.
        db.close();

        db_c.close();

        Log.w("db olay", "test transfer bitti");


        db_c.close();
        return KayitSayisi;
    }

    /**
     * Returns the durum of the last matching cozulen_testler row, because each loop pass
     * overwrites durum, or 0 when the test has no rows. Each pass also writes that value to the
     * row with this _id in the DatabaseHelperCozulen testler table.
     */
    public int durumCek(int id, int test_turu, int test_no) {
        //önceki veri tabanındaki tabloyuta aramq
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        mDBHelperCevaplar = new DatabaseHelperCozulen(this);
        db_c = mDBHelperCevaplar.getWritableDatabase();

        Cursor returnCursor = null;

        String cozulenKolonlar[] = new String[]{
                "_id",
                "durum"};


        String deger1 = Integer.toString(test_turu);
        String deger2 = Integer.toString(test_no);

        String kosul1 = "test_turu=? AND test_no=? ";
        String[] stringArgs1 = new String[]{deger1, deger2};
        // Ascending _id order makes the final loop value the newest record's status, e.g. rows
        // with durum 1 and then 2 yield 2.
        String Sirala = "_id asc";
        Cursor cursor_TeslerCo = db_c.query("cozulen_testler", cozulenKolonlar, kosul1, stringArgs1, null, null, Sirala, null);
        returnCursor = cursor_TeslerCo;
        int KayitSayisi = returnCursor.getCount();
        Log.i("Test Bul:", "Kayıt Sayısı:" + KayitSayisi);
        int durum = 0;
        if (KayitSayisi > 0) {
            try {
                while (returnCursor.moveToNext()) {

                    int idx_durum = returnCursor.getColumnIndex("durum");
                    durum = returnCursor.getInt(idx_durum);
                    //*****************************************************************
                    //cozulen durumlarının aktarımı için yapıldı
                    //Kayitlı testlerin id lerindeki verilereri yeniler
                    ContentValues guncelKayit = new ContentValues();
                    guncelKayit.put("durum", durum);//test  durumu
                    //Güncellenecek kaydi belirle
                    String selection = "_id=" + id;

                    db_c.update("testler", guncelKayit, selection, null);
                    Log.w("db testler ", "transfer test id:" + id);
                }//while
            } catch (Exception ex) {
            } finally {
                db_c.close();
                Log.w("db olay", "test transfer bitti");
            }
        }  //if kayıt sayısı
        returnCursor.close();


        db_c.close();

        Log.w("db olay", "test transfer bitti");


        db_c.close();
        return durum;
    }

    /**
     * Starts MainActivity before super finishes this activity, so pressing back leads to the main
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(TestlerActivity.this, MainActivity.class);
        startActivity(i);
        super.onBackPressed();
    }
}
