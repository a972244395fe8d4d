/*
 * Runs one quiz session in which each question is an image with four choice buttons. The test
 * chosen elsewhere is read from shared preferences, and its type picks the layout, the question
 * table and the pass mark; each step then loads the question's image and correct letter from the
 * question database. Answers go to a second database, with one row per question in cozduklerim and
 * one row per run in cozulen_testler, both keyed by cozulen_test_id. The fields sayac,
 * soru_sayac_id, dogrus, yanliss, boss, verilenCevap and cevapIsaretDurum are shared state that
 * the buttons, the database helpers and the dialogs all read and write. Control starts in onCreate
 * and waits one second in procesBar for the start dialog. It then moves through soruDegistir and
 * ileriGeriKont on the next and back buttons, until kont ends the test with an optional
 * interstitial and the result dialog.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * An activity whose whole quiz state lives in instance fields, so its helper methods talk to each
 * other by setting fields that the next call reads rather than by arguments and return values; the
 * order of calls inside each handler is therefore part of its logic.
 */
public class Soru extends AppCompatActivity {

    /**
     * The first four are the choice buttons; paylasBtn, anasayfaBtn and cevaplarimBtn are looked
     * up in the result dialog each time dialogViewSonuc builds it, and stay null until then.
     */
    Button btnA, btnB, btnC, btnD, paylasBtn, anasayfaBtn, cevaplarimBtn;
    ImageView soruView;
    /**
     * screenshotMSG also belongs to the result dialog and is filled with the share text just
     * before a capture.
     */
    TextView soruSayisi_txt, sure_txt, kategori_txt, screenshotMSG;
    LottieAnimationView anime;
    /**
     * Reused by procesBar and by every ad break; each new ProgressDialog replaces the reference,
     * and the delayed runnable dismisses whichever one was stored last.
     */
    private ProgressDialog pd;

    //soru tablosu
    private DatabaseHelper mDBHelper;
    /**
     * Question database handle; each read helper opens it from a fresh DatabaseHelper and closes
     * it before returning.
     */
    public SQLiteDatabase db;

    //cozulen testler tablo
    private DatabaseHelperCozulen mDBHelperCozulen;
    /**
     * Answer database handle, reassigned by every helper that touches cozulen_testler or
     * cozduklerim and closed by that same helper, so no open handle is kept between calls.
     */
    public SQLiteDatabase db_cozulen;

    /**
     * cevap holds the correct letter of the loaded question as read from its image table; cevapa
     * to cevapd are the fixed letters a to d set in onCreate, and every right or wrong decision is
     * a string comparison between one of them, verilenCevap and cevap.
     */
    public String cevap, cevapa, cevapb, cevapc, cevapd;
    String test_adi = null;
    String testTitle = null;
    /**
     * tb_adi is the name of the table that holds the current question's image and letter, read
     * from the sorular row; gecisReklamId is the interstitial unit picked in onCreate from
     * test_no.
     */
    String kategori_adi, tb_adi, gecisReklamId;
    /**
     * test_no and test_turu come from preferences; sSayisi bounds navigation and is copied from
     * test_soru_sayisi once that is final; sG is the pass mark as a count of right answers;
     * test_soru_no is the question's row number inside tb_adi.
     */
    int test_no, test_turu, test_soru_sayisi, sSayisi, sG, kategori_no, test_soru_no;
    /**
     * Table that maps a test number and position to a soru_id; onCreate sets it per test type, and
     * for the review of unsolved questions it is the cozduklerim table of the answer database
     * instead.
     */
    String soru_tablo_adi = "sorular";
    /**
     * soru_id keys both the answer rows and the question lookup; cozulen_test_id identifies the
     * current run in both answer tables; cevapKayitSayisi is the row count left by
     * CevapKayitSayisi for the insert-or-update choice.
     */
    int soru_id=0, cozulen_test_id, cevapKayitSayisi;
    /**
     * Values of the latest saved run of this test, filled by cozulenTestBul and copied into the
     * live counters only when the user chooses to continue.
     */
    private int D_Cozulen_test_id, D_Soruid, D_Sayac, D_Boss, D_Dogrus, D_Yanliss, LevelVeri;
    /**
     * sayac is the 1-based position shown to the user and soru_sayac_id the position used for
     * lookups and saved as suanki_soru_no; CevapKayitCek sets the second equal to the first.
     * dogrus and yanliss count right and wrong answers, and boss is derived as the rest by
     * ileriGeriKont and CozulenTestGuncelle.
     */
    int sayac=0, soru_sayac_id=0, dogrus=0, yanliss=0, boss=0;
    /**
     * Letter chosen for the current question, or null when none; soruDegistir clears it and
     * CevapKayitCek reloads it from the stored row.
     */
    String verilenCevap=null;
    /**
     * Written as is into every answer row.
     */
    int favori=0;

    //butonlar
    Button ssoru, osoru, duzsoru;

    /**
     * Played on each question change, each choice and each move to the main screen; onDestroy
     * releases it.
     */
    MediaPlayer gecisses;

    TextView sayac_txt;

    //durum kodları -1: cevaplanmamış - 0: boş bırakılmış - 1: doğru çözülmüş - 2: yanlış çözülmüş - 3: test bitti, inceleme
    //test durum kodları 0: kayıt yok - 1: çözüm bitti - 2: çözüm devam
    int testDurumKodu, cevapIsaretDurum =-1, testBasla = -1, testDevam = -1;
    /**
     * Null until a start-dialog button sets it; ileriGeriKont and soruDegistir unbox it, so they
     * must not run before that. When true, questions open in review mode with status 3 and locked
     * choices.
     */
    Boolean testbitti;
    /**
     * Checkboxes of the start dialog, looked up each time dialogViewSoru builds it.
     */
    private CheckBox cbGoster , cbDuzelt, cbSure;

    /**
     * gosterDurum paints right and wrong answers green and red at once instead of only marking the
     * choice; duzDurum allows withdrawing an answer; sureDurum is only saved and restored with the
     * other two. gectiDurum holds the pass result for the run row and the result dialog.
     */
    Boolean gosterDurum=true, duzDurum=true, sureDurum=false, gectiDurum=false;

    String cvptbName=null;

    //////////reklamlar

    InterstitialAd mInterstitialAd;
    AdView mAdView;

    //bölüm sınırları için değişkenler
    int b_s_yard = 12, b_s_traf = 35, b_s_tekn = 44, b_s_adap = 50;//tamamlanlması sayısına göre belirlediğimiz bölüm geçiş reklamı sonrası dialog çıkacak

    /**
     * Section names used in the break dialogs' titles and in the message naming the next section.
     */
    String b_yard = "İlk Yardım Bilgisi Testi", b_traf = "Trafik ve Çevre Bilgisi Testi", b_tekn = "Araç Tekniği Testi", b_adap = "Trafik Adabı Testi";            //dialog extra message
    //boolean değişkenler
    Boolean bolumGoster =false;
    /**
     * One-shot guards: each break clears its flag before running, so moving back and forward
     * across a boundary shows that break only once per activity.
     */
    Boolean bool_yard = true, bool_traf = true, bool_tekn = true, bool_adap = true;  //div reklamları göstermek için çift tık koruması

    boolean ads_remove = false;

    /**
     * Editor on the MAIN_KEY preferences, used by checkKayit for the three option flags.
     */
    private SharedPreferences.Editor editor;
    /**
     * Integer flag in the MAIN_KEY preferences; 0, also the default, means ads are requested.
     */
    private String ADS_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ADS_KEY";
    int ReklamDurum;
    boolean reklamSwitch = false;

    /**
     * Preference keys in the MAIN_KEY file: the test id, type, name and question count are read by
     * TestBilgisiAl, and the three check keys are read in onCreate and written by checkKayit.
     */
    private String Shared_test_id = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ID";
    private String Shared_test_turu = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_TURU";
    private String Shared_test_adi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ADI";
    private String Shared_test_soru_sayisi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_SORU_SAYISI";
    private String Shared_check_goster = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.CHECKGOSTER";
    private String Shared_check_duzelt = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.CHECKDUZELT";
    private String Shared_check_sure = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.CHECKSURE";
    private String Shared_cozulen_test_id = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.COZULEN_TEST_ID";

    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Shared Preferences
        editor = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).edit();
        ReklamDurum = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(ADS_KEY, 0);

        Log.w("reklam", "İşaret Durum kodu:" + ReklamDurum);

        // Must come first: the test type it reads chooses the layout, the question table and the
        // pass mark below.
        TestBilgisiAl();

        if(test_turu==-1){
            // The highest run id is read here too, so that this run gets an id of its own.
            cozulenTestBilgisiAl();
            // Type -1 is the review of questions left blank or answered wrongly in earlier runs.
            setContentView(R.layout.activity_soru_other);
            soru_tablo_adi = "cozduklerim";
            bolumGoster = false;
            // Counts the distinct questions to review and stores that count in test_soru_sayisi,
            // so sSayisi and sG are taken only after it; with none it opens the main screen at
            // once.
            cozemediklerim_kayit_bul();
            sSayisi = test_soru_sayisi;
            // Pass mark is 70 percent with integer division: 20 questions give 1400/100 = 14, and
            // 7 questions give 490/100 = 4.
            sG = test_soru_sayisi * 70 / 100;
            Log.i("TEST TÜRÜ", test_turu +" Çözemediklerim");
        }
        else {
            // The highest run id over all tests is read first; then cozulenTestBul loads the
            // latest run of this test into the D_ fields and testDevam for the continue option.
            cozulenTestBilgisiAl();
            cozulenTestBul();

            sSayisi = test_soru_sayisi;

            // Each type has its own layout, question table and pass mark: type 1 needs 35 right
            // and has sections, type 2 needs 7, type 3 needs 10, and type 4 needs 35 and has
            // sections.
            if (test_turu == 1) {
                setContentView(R.layout.activity_soru);

                soru_tablo_adi = "sorular";
                sG = 35;
                bolumGoster = true;
            }
            if (test_turu == 2) {
                setContentView(R.layout.activity_soru2);
                soru_tablo_adi = "alanlar";
                sG = 7;
            }
            if (test_turu == 3) {
                setContentView(R.layout.activity_soru3);
                soru_tablo_adi = "denemeler";
                sG = 10;
            }
            if (test_turu == 4) {
                setContentView(R.layout.activity_soru4);
                soru_tablo_adi = "esinavlar";
                sG = 35;
                bolumGoster = true;
            }

            Log.i("TEST TÜRÜ", test_turu +" seviye geçiş puanı"+sG);
        }

        // Later checks override earlier ones, so the highest divisor among 5, 4, 3 and 2 that
        // divides test_no wins. test_no 12 passes mod 2, 3 and 4 and ends on ID4; test_no 10
        // passes mod 2 and 5 and ends on ID5; test_no 7 is odd and keeps ID1.
        gecisReklamId = getString(R.string.tamrekID1);

        int result = test_no % 2;
        if (result == 1) {
            gecisReklamId = getString(R.string.tamrekID1);
            Log.w("2 mod alma", "sonuç:" + result);
        }
        if (result == 0) {
            gecisReklamId = getString(R.string.tamrekID2);
            Log.w("2 mod alma", "sonuç:" + result);
        }

        int result3 = test_no % 3;
        if (result3 == 0) {
            gecisReklamId = getString(R.string.tamrekID3);
            Log.w("3 mod alma", "sonuç:" + result3);
        }

        int result4 = test_no % 4;
        if (result4 == 0) {
            gecisReklamId = getString(R.string.tamrekID4);
            Log.w("3 mod alma", "sonuç:" + result4);
        }

        int result5 = test_no % 5;
        if (result5 == 0) {
            gecisReklamId = getString(R.string.tamrekID5);
            Log.w("3 mod alma", "sonuç:" + result5);
        }

        Log.w("test idye göre işlem", "test id:" + test_no);

        if (test_no == 1 && test_no == 2 && test_no == 3 && test_no == 4 && test_no==5 && test_no==6 && test_turu == 1) {
            b_s_yard = 13;
            b_s_traf = 40;
            b_s_tekn = 50;
            b_s_adap = 50;
            b_adap = "Sınav Sonucu";
        }

            Log.w("test id sonuçları", "\r\ntest id:" + test_no + "\r\ntitle:" + testTitle + "\r\ncvp tb:" + cvptbName);

        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        //reklam yükleme

        mAdView = findViewById(R.id.ad_view);
        // The interstitial is created and given its unit even when ads are off, because each break
        // calls isLoaded on it; with ReklamDurum nonzero it is never loaded, so every break goes
        // straight to its dialog.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(gecisReklamId);

        if (ReklamDurum == 0) {
            // Both requests start now so that an interstitial has time to load before the first
            // break.
            bannerreklamistek();
            reklamistek();
        }

        gecisses = MediaPlayer.create(this, R.raw.gecisses);

        soruSayisi_txt = findViewById(R.id.soru_sayisi_tx);
        sayac_txt = findViewById(R.id.sayac_tx);
        sure_txt = findViewById(R.id.sure_tx);
        kategori_txt = findViewById(R.id.kategori_tx);

        soruSayisi_txt.setText("/ " + test_soru_sayisi + " soru");
        kategori_txt.setText("");

        ssoru = findViewById(R.id.btn_ssoru);
        osoru = findViewById(R.id.btn_osoru);
        duzsoru = findViewById(R.id.btn_duzsoru);

        soruView = findViewById(R.id.soruView);
        btnA = findViewById(R.id.btn_a);
        btnB = findViewById(R.id.btn_b);
        btnC = findViewById(R.id.btn_c);
        btnD = findViewById(R.id.btn_d);

        // The letters the choice buttons stand for; the correct letter in each question row is
        // compared with these.
        cevapa = "a";
        cevapb = "b";
        cevapc = "c";
        cevapd = "d";

        // Must follow the lookups of ssoru, osoru and duzsoru, which it disables; it opens the
        // start dialog one second later, after the rest of onCreate has finished.
        procesBar();

        Log.w("devam kayıtları" , "sayac:" + D_Sayac + "boş:" + D_Boss + "doğru:" + D_Dogrus + "yanlış:" + D_Yanliss);

        // Saved options are restored before the start dialog reads them for its checkboxes:
        // feedback and correction default to on, the timer option to off.
        gosterDurum = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getBoolean(Shared_check_goster , true);
        duzDurum = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getBoolean(Shared_check_duzelt, true);
        sureDurum = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getBoolean(Shared_check_sure, false);

        // Choices stay locked until a start-dialog button enables them.
        pasif();

        ssoru.setOnClickListener(new View.OnClickListener() {   //ileri git
            @Override
            public void onClick(View view) {

                // A question left without an answer is saved as blank (status 0, no letter) before
                // moving on, while soru_id still points at it; the status then returns to -1 so
                // the next question starts unanswered.
                if (cevapIsaretDurum == -1 && sayac <= sSayisi) {
                    cevapIsaretDurum = 0;

                    bosIse();
                    CevapKayit();

                    cevapIsaretDurum = -1;
                }

                // Both positions advance together; the question itself is loaded either below or
                // by the break dialog's Devam button.
                soru_sayac_id++;
                sayac++;

                reklamSwitch = true;

                // In sectioned tests only a position one past a boundary opens a break, and only
                // once. For a 50-question exam with the default bounds, leaving question 50 gives
                // 51 and opens AdapDialog, whose Devam calls kont to end the test.
                if (bolumGoster) {

                    if (sayac == (b_s_yard + 1) && bool_yard == true) {
                        bool_yard = false;
                        bolumYardRek();
                    } else if (sayac == (b_s_traf + 1) && bool_traf == true) {
                        bool_traf = false;
                        bolumTrafRek();
                    } else if (sayac == (b_s_tekn + 1) && bool_tekn == true) {
                        bool_tekn = false;
                        bolumTeknRek();
                    } else if (sayac == (b_s_adap + 1) && bool_adap == true) {
                        bool_adap = false;
                        AdapDialog();
                    } else {
                        soruDegistir();
                        ileriGeriKont();
                    }
                } else {
                    // Tests without sections load the next question first. Once the position
                    // passes the last question, the status left by soruDegistir and ileriGeriKont
                    // picks the path: 3, used for review after finishing, shows the result again
                    // through YanlisGoster; any other value ends the test through kont.
                    soruDegistir();
                    ileriGeriKont();
                    if(sayac>sSayisi && cevapIsaretDurum != 3){
                        kont();
                    }
                    else  if(sayac>sSayisi && cevapIsaretDurum == 3){
                        YanlisGoster();
                    }
                }
            }
        });

        osoru.setOnClickListener(new View.OnClickListener() {  //geri git
            @Override
            public void onClick(View view) {

                // Moving back saves nothing, so a question left this way without an answer is not
                // stored as blank; the stored answer of the question moved to is restored by
                // ileriGeriKont.
                soru_sayac_id--;
                sayac--;

                reklamSwitch = true;

                soruDegistir();
                ileriGeriKont();
            }
        });

        duzsoru.setOnClickListener(new View.OnClickListener() { //doğru hatayı düzelt
            @Override
            public void onClick(View view) {

                // Takes back the counted answer: a right one lowers dogrus, a wrong one yanliss.
                // The handler calls equals on verilenCevap, so it depends on duzAktifMi showing
                // the button only after an answer.
                if (verilenCevap .equals( cevap) ){
                    dogrus--;
                }
                else  if (!verilenCevap .equals( cevap) ){
                    yanliss--;
                }

                // The question becomes blank again and its choices reopen with neutral colours;
                // the stored row and the run totals are then rewritten, and duzAktifMi hides the
                // button because the status is now 0.
                verilenCevap = null;
                cevapIsaretDurum = 0;

                aktif();
                renkSifirla();

                CevapGuncelle();
                CozulenTestGuncelle();
                duzAktifMi();
            }
        });

    }

    //SEÇENEKLERE TIKLAMA
    //Seçilen butondaki cevabı cevap ile karşılaştır
    public void seceneklerBTN(View v) {

        // Handles a tap on any choice button: the tapped button is marked, all choices are locked
        // so one answer is counted per visit, and the tapped letter is compared with cevap. With
        // cevap c, tapping B gives b, yanlisIse raises yanliss, and with feedback on C turns green
        // and B red.
        gecisses.start();
        v.setBackgroundResource(R.drawable.btn_sec);

        pasif();

        if (v.getId() == R.id.btn_a) {
            verilenCevap = cevapa;

                if (verilenCevap .equals( cevap)) {
                    dogruIse();
                }
                else {
                    yanlisIse();
                }
            }

        if (v.getId() == R.id.btn_b) {

            verilenCevap = cevapb;

                if (verilenCevap .equals( cevap)) {
                    dogruIse();
                }
                else {
                    yanlisIse();
                }

        }

        if (v.getId() == R.id.btn_c) {
            verilenCevap = cevapc;

                if (verilenCevap.equals( cevap)) {
                    dogruIse();
                }
                else {
                    yanlisIse();
                }

        }

        if (v.getId() == R.id.btn_d) {
            verilenCevap = cevapd;

                if (verilenCevap .equals( cevap)) {
                    dogruIse();
                }
                else {
                    yanlisIse();
                }
        }

        // The answer row is saved first, then the run totals, which CozulenTestGuncelle derives
        // from the counters just changed.
        CevapKayit();
        CozulenTestGuncelle();
        duzAktifMi();

    }

    /**
     * Shows the correction button when corrections are allowed and either feedback is on and the
     * answer was wrong (status 2), or feedback is off and the status is anything but blank, since
     * the user then cannot see whether the answer was right. A right answer with feedback on
     * (status 1) keeps it hidden.
     */
    private void duzAktifMi() {

        if (duzDurum && gosterDurum && cevapIsaretDurum==2 ) {
            duzsoru.setVisibility(View.VISIBLE);
            duzsoru.setEnabled(true);
        } else if(duzDurum && !gosterDurum && cevapIsaretDurum != 0) {
            duzsoru.setVisibility(View.VISIBLE);
            duzsoru.setEnabled(true);
        } else {
            duzsoru.setVisibility(View.INVISIBLE);
            duzsoru.setEnabled(false);
        }
    }

    public void bosIse() {

        cevapIsaretDurum = 0;

    }

    public void dogruIse() {

        // The status is set before painting so it matches the counter; only the correct button is
        // coloured.
        cevapIsaretDurum = 1;
        dogrus++;
        dogruCvpBul();
    }

    public void yanlisIse() {

        // The correct button is painted green and then the chosen one red, so both are visible.
        cevapIsaretDurum = 2;
        yanliss++;

        dogruCvpBul();
        yanlisCvpBul();
    }

    //seçim sonucu pasif olur
    public void ileriGeriKont() {

        // Reloads the stored answer of the question now shown; if no row exists, the null letter
        // and the status set by soruDegistir remain.
        CevapKayitCek();

        // While the test runs, an unanswered or blank question gets open choices, and an answered
        // one gets locked choices with its colours redrawn. After the test, every question is
        // shown locked with colours chosen by its stored status.
        if (verilenCevap == null && testbitti == false && cevapIsaretDurum != 0) {
            aktif();
            Log.w("çözülmemiş", "secenekler aktif işaret:" + cevapIsaretDurum);
        } else if (verilenCevap == null && testbitti == false && cevapIsaretDurum == 0) {
            aktif();
            Log.w("boş bırakılmış", "secenekler aktif");
        } else if (verilenCevap != null && testbitti == false) {
            pasif();
            // Only one set of colours applies: secilmisCvpBul paints only with feedback off, the
            // other two only with it on. yanlisCvpBul runs before dogruCvpBul, so for a right
            // answer the green paint replaces the red on the same button.
            secilmisCvpBul();
            yanlisCvpBul();
            dogruCvpBul();

            duzAktifMi();
            Log.w("çözülmüş", "secenekler pasif");

        } else if (testbitti == true) {

            // Corrections are turned off for the rest of this activity once the test is over.
            duzDurum =false;

            pasif();

            if (cevapIsaretDurum == 0) {
                bosCvpBul();
                Log.w("boşmuş", "bos cevap bul çağrıldı");
            }
            if (cevapIsaretDurum == 1) {
                dogruCvpBul();
                Log.w("doğru", "doğru cevap bul çağrıldı");
            }
            if (cevapIsaretDurum == 2) {
                dogruCvpBul();
                yanlisCvpBul();
                Log.w("yanlışmış", "doğru ve yanlış cevap bul çağrıldı");
            }
        }

        // Blanks are everything not answered right or wrong: 50 questions with 30 right and 8
        // wrong give 12.
        boss = sSayisi - (dogrus + yanliss);
    }

    //SEÇİLMİŞ BUTONU BUL

    public void secilmisCvpBul() {

        // With feedback off the chosen button only gets the selected look, so right and wrong stay
        // hidden. The first letter equal to verilenCevap is painted; a null letter matches none
        // and paints nothing.
        if(gosterDurum == false){
            if (cevapa .equals( verilenCevap)) {
                btnA.setBackgroundResource(R.drawable.btn_sec);
            } else if (cevapb .equals( verilenCevap)) {
                btnB.setBackgroundResource(R.drawable.btn_sec);
            } else if (cevapc .equals( verilenCevap)) {
                btnC.setBackgroundResource(R.drawable.btn_sec);
            } else if (cevapd .equals( verilenCevap)) {
                btnD.setBackgroundResource(R.drawable.btn_sec);
            }
        }
    }

    /**
     * With feedback on, the button whose letter equals cevap turns green; with feedback off
     * nothing changes.
     */
    public void dogruCvpBul() {

        if(gosterDurum == true){
            if (cevapa .equals( cevap)) {
                btnA.setBackgroundResource(R.drawable.yesil_btn);
            } else if (cevapb .equals( cevap)) {
                btnB.setBackgroundResource(R.drawable.yesil_btn);
            } else if (cevapc .equals( cevap)) {
                btnC.setBackgroundResource(R.drawable.yesil_btn);
            } else if (cevapd .equals( cevap)) {
                btnD.setBackgroundResource(R.drawable.yesil_btn);
            }
        }

    }

    /**
     * With feedback on, the button of the chosen letter turns red whether or not it is the correct
     * one.
     */
    public void yanlisCvpBul() {

        if(gosterDurum == true){
            if (cevapa .equals( verilenCevap)) {
                btnA.setBackgroundResource(R.drawable.kirmizi_btn);
            } else if (cevapb .equals( verilenCevap)) {
                btnB.setBackgroundResource(R.drawable.kirmizi_btn);
            } else if (cevapc .equals( verilenCevap)) {
                btnC.setBackgroundResource(R.drawable.kirmizi_btn);
            } else if (cevapd .equals( verilenCevap)) {
                btnD.setBackgroundResource(R.drawable.kirmizi_btn);
            }
        }
    }

    /**
     * In the review after the test, a question left blank shows its correct letter in the blank
     * style instead of green.
     */
    public void bosCvpBul() {

        if(gosterDurum == true){
            if (cevapa .equals( cevap)) {
                btnA.setBackgroundResource(R.drawable.bos_btn);
            } else if (cevapb .equals( cevap)) {
                btnB.setBackgroundResource(R.drawable.bos_btn);
            } else if (cevapc .equals( cevap)) {
                btnC.setBackgroundResource(R.drawable.bos_btn);
            } else if (cevapd .equals( cevap)) {
                btnD.setBackgroundResource(R.drawable.bos_btn);
            }
        }
    }

    //kaydedilen testler tablosu
    public void cozulenTestKayit() {

        // Inserts the row of a new run with zero totals and status 2 (in progress), under the id
        // the start button has just raised; date, position and pass result are filled in by the
        // first CozulenTestGuncelle. A failed insert is ignored, and the handle is closed either
        // way.
        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getWritableDatabase();
        try {

            ContentValues values = new ContentValues();

            values.put("cozulen_test_id" ,cozulen_test_id );
            values.put("test_no", test_no);
            values.put("test_adi", test_adi);
            values.put("test_turu", test_turu);
            values.put("dogru", 0);
            values.put("yanlis", 0);
            values.put("bos", 0);
            values.put("puan", 0);
            values.put("yuzdesi", 0);
            values.put("test_soru_sayisi", test_soru_sayisi);
            values.put("durum", 2);

            db_cozulen.insert("cozulen_testler", null, values);
            Log.w("db cvp test kayit", "test kayıt alındı id:"+cozulen_test_id);

        } catch (Exception e) {

        } finally {
            db_cozulen.close();

            Log.w("db olay", "test durum kaydı alındı");
            Log.w("db olay", "Durum kodu" + testDurumKodu);
        }
    }

    /**
     * Rewrites the current run's row from the live counters and copies its status to the testler
     * row of this test; soruDegistir calls it on every question change, so the saved position
     * follows the user.
     */
    public void CozulenTestGuncelle() {

        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getWritableDatabase();
        try {
            Calendar calendar = Calendar.getInstance();

            Date date = calendar.getTime();
            // The date is saved as today's day, month and year.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String tarih = sdf.format(date);

            // Finished runs are stored as 1 and running ones as 2, matching the test status codes
            // in the field comments.
            testDurumKodu = (testbitti ? 1 : 0);

            if (testDurumKodu == 0) {
                testDurumKodu = 2;
            }

            // Integer percentage of right answers: 37 right out of 50 give 3700/50 = 74. If
            // test_soru_sayisi is 0 the division throws, the catch ignores it, and neither row is
            // updated.
            int yuzdesi = (dogrus * 100 / test_soru_sayisi);
            // Blank is whatever is not right or wrong, counted here so the saved row is current.
            boss = sSayisi - (dogrus + yanliss);

            ContentValues values = new ContentValues();

            values.put("cozulen_test_id" ,cozulen_test_id );
            values.put("test_no", test_no);
            values.put("test_adi", test_adi);
            values.put("test_turu", test_turu);
            values.put("dogru", dogrus);
            values.put("yanlis", yanliss);
            values.put("bos", boss);
            values.put("tarih", tarih);
            // Two points per right answer, so 37 right score 74.
            values.put("puan", dogrus*2);
            values.put("yuzdesi", yuzdesi);
            // The position saved here is what cozulenTestBul reads back as D_Sayac when the run is
            // continued.
            values.put("suanki_soru_no", soru_sayac_id);
            values.put("test_soru_sayisi", test_soru_sayisi);
            values.put("gecti_kaldi", gectiDurum);
            values.put("durum", testDurumKodu);

            db_cozulen.update("cozulen_testler", values ,"cozulen_test_id" + "=" + cozulen_test_id, null);

            ContentValues values2 = new ContentValues();
            values2.put("durum", testDurumKodu);

            String[] args = new String[]{Integer.toString(test_turu), Integer.toString(test_no)};
            // The testler row for this test type and number gets the same status code, so both
            // tables agree after each save.
            db_cozulen.update("testler", values2, "test_turu" + "=? AND " + "test_no" + "=? ", args);

            Log.w("db cvp test ", "test güncellendi id:"+cozulen_test_id);

        } catch (Exception e) {

        } finally {
            db_cozulen.close();

            Log.w("db olay", "test durum güncellendi");
            Log.w("db olay", "Durum kodu" + testDurumKodu);
        }
    }

    /**
     * Saves the current question's answer for this run: one row per run and soru_id, holding the
     * position, letter and status. CevapKayitSayisi decides between insert and update, and it
     * closes and reopens db_cozulen, so the handle used below is the one it opened.
     */
    public void CevapKayit() {

        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getWritableDatabase();

        Log.w("cvp kayıt", "başarılı");
        Log.w("cvp kayıt", "sayac:" + D_Sayac + "boş:" + D_Boss + "doğru:" + D_Dogrus + "yanlış:" + D_Yanliss);
        Log.w("cvp kayıt", "sayac:" + sayac + "boş:" + boss + "doğru:" + dogrus + "yanlış:" + yanliss);

        try {

            ContentValues values = new ContentValues();
            values.put("cozulen_test_id",cozulen_test_id );
            values.put("soru_id", soru_id);
            values.put("test_no", test_no);
            values.put("test_adi", test_adi);
            values.put("test_turu", test_turu);
            values.put("kategori_no", kategori_no);
            values.put("test_soru_no", soru_sayac_id);
            values.put("verilen_cevap", verilenCevap);
            values.put("durum", cevapIsaretDurum);
            values.put("favori", favori);

            CevapKayitSayisi();

            // If this run has no row yet for this question, one is inserted; otherwise every
            // matching row is updated, so repeated saves keep the one row made by the first
            // insert.
            if (cevapKayitSayisi <= 0) {

                db_cozulen.insert("cozduklerim", null, values);
                Log.w("db cvp kayit","kayıt alındı");

            } else if (cevapKayitSayisi >= 1) {

                String[] args = new String[]{Integer.toString(cozulen_test_id), Integer.toString(soru_id)};
                db_cozulen.update("cozduklerim", values, "cozulen_test_id" + "=? AND " + "soru_id" + "=?", args);

            }


        } catch (Exception e) {

        } finally {
            db_cozulen.close();
            Log.w("db olay", "işaret kaydı alındı");
            Log.w("db olay", "Soruid=" + soru_sayac_id);
            Log.w("db olay", "verilenCevap" + verilenCevap);
            Log.w("db olay", "cevapIsaretDurum kodu" + cevapIsaretDurum);
        }
    }

    /**
     * Clears the stored answer of the current question in this run: verilenCevap (null when called
     * from the correction button) and status 0 are written, and the status field is forced to 0 as
     * well.
     */
    public void CevapGuncelle() {

        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getWritableDatabase();

        Log.w("cvp kayıt", "başarılı");
        Log.w("cvp kayıt", "sayac:" + D_Sayac + "boş:" + D_Boss + "doğru:" + D_Dogrus + "yanlış:" + D_Yanliss);
        Log.w("cvp kayıt", "sayac:" + sayac + "boş:" + boss + "doğru:" + dogrus + "yanlış:" + yanliss);

        try {
            cevapIsaretDurum = 0;

            ContentValues values = new ContentValues();
            values.put("verilen_cevap", verilenCevap);
            values.put("durum", cevapIsaretDurum);

            String[] args = new String[]{Integer.toString(cozulen_test_id), Integer.toString(soru_id)};
            db_cozulen.update("cozduklerim", values, "cozulen_test_id" + "=? AND " + "soru_id" + "=?", args);

        } catch (Exception e) {

        } finally {
            db_cozulen.close();
            Log.w("db olay", "güncelleme işaret kaydı alındı");
            Log.w("db olay", "Soruid=" + soru_sayac_id);
            Log.w("db olay", "verilenCevap" + verilenCevap);
            Log.w("db olay", "cevapIsaretDurum kodu" + cevapIsaretDurum);
        }
    }

    public void CevapKayitSil() {
    }


    /**
     * Loads the stored letter and status of the current question in this run into verilenCevap and
     * cevapIsaretDurum.
     */
    public void CevapKayitCek() {

        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getWritableDatabase();

        try {

            // The lookup position is resynced to the shown position before anything else.
            soru_sayac_id = sayac;

            Log.w("kayıt göster", "sayac:" + D_Sayac + "boş:" + D_Boss + "doğru:" + D_Dogrus + "yanlış:" + D_Yanliss);

            String table_name = "cozduklerim";

            String[] columns = {"_id", "cozulen_test_id", "soru_id", "verilen_cevap", "durum", "favori"};
            String[] args = {Integer.toString(cozulen_test_id), Integer.toString(soru_id)};
            Cursor cursor = db_cozulen.query(table_name, columns, "cozulen_test_id" + "=? AND " + "soru_id" + "=?", args, null, null, null, null);

            // With several matching rows the last one read wins; with none, the two fields keep
            // the values they had.
            while (cursor.moveToNext()) {

                verilenCevap = cursor.getString(cursor.getColumnIndex("verilen_cevap"));
                cevapIsaretDurum = cursor.getInt(cursor.getColumnIndex("durum"));

            }
            cursor.close();

            Log.w("kayıt göster olay", "Soruid=" + sayac);
            Log.w("kayıt göster olay", "Soruid=" + soru_sayac_id);
            Log.w("kayıt göster olay", "verilenCevap=" + verilenCevap);
            Log.w("kayıt göster olay", "cevapIsaretDurum=" + cevapIsaretDurum);

        } catch (Exception e) {

            // On a failed query a new instance of this activity is started on top of this one.
            db_cozulen.close();

            e.printStackTrace();

            Log.w("cvp kayıt göster hata", "try catch");
            Intent i = new Intent(Soru.this, Soru.class);
            startActivity(i);

            Log.w("cvp kayıt göster hata", "tekrar yükleniyor");

        } finally {
            db_cozulen.close();
        }
    }


    public void CevapKayitSayisi() {

        // The caller's handle is closed before this one replaces it; the caller closes the new one.
        db_cozulen.close();
        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getWritableDatabase();

        // Counts the answer rows for this run and question; CevapKayit inserts when the count is 0
        // and updates otherwise.
        String table_name = "cozduklerim";

        String[] columns = {"_id", "soru_id", "cozulen_test_id","test_soru_no"};
        String[] args = {Integer.toString(cozulen_test_id), Integer.toString(soru_id)};
        Cursor cursor = db_cozulen.query(table_name, columns, "cozulen_test_id" + "=? AND " + "soru_id" + "=?", args, null, null, null);

        cevapKayitSayisi = cursor.getCount();
        cursor.close();

        Log.i("Cevap Kayit:","kayıt sayısı:"+cevapKayitSayisi);
    }

    /**
     * Reads the newest run of this test type and number: rows are sorted by highest
     * cozulen_test_id first and limited to one.
     */
    public void cozulenTestBul() {

        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getWritableDatabase();

        String table_name = "cozulen_testler";

        String[] columns = {"_id", "cozulen_test_id", "durum", "dogru", "yanlis", "bos", "suanki_soru_no"};
        String[] args = {Integer.toString(test_turu), Integer.toString(test_no)};
        Cursor cursor = db_cozulen.query(table_name, columns, "test_turu" + "=? AND " + "test_no" + "=? ", args, null, null, "cozulen_test_id desc", "1");

        int kayitSayisi = cursor.getCount();

        Log.i("Test Bul:","Kayıt Sayısı:"+kayitSayisi);

        // With no earlier run the status stays 0, the D_ fields stay 0 and testDevam stays -1,
        // which makes the start dialog hide its continue button.
        if (kayitSayisi<=0) {
            testDurumKodu = 0;
            Log.i("Test Bul:","Bulunamadı. Durum Kodu:"+testDurumKodu);
        } else if (kayitSayisi>=1) {
            Log.i("Test Bul:","Bulundu. Durum Kodu:"+testDurumKodu);

            while (cursor.moveToNext()) {

                // testDevam gets the saved status, 1 for finished or 2 for in progress, which
                // procesBar passes to the start dialog as testDurumu.
                D_Cozulen_test_id = cursor.getInt(cursor.getColumnIndex("cozulen_test_id"));
                testDurumKodu = cursor.getInt(cursor.getColumnIndex("durum"));
                D_Dogrus = cursor.getInt(cursor.getColumnIndex("dogru"));
                D_Yanliss = cursor.getInt(cursor.getColumnIndex("yanlis"));
                D_Boss = cursor.getInt(cursor.getColumnIndex("bos"));
                D_Sayac = cursor.getInt(cursor.getColumnIndex("suanki_soru_no"));

                testDevam = testDurumKodu;

            }
        }

        cursor.close();
        db_cozulen.close();
    }

    //SORU BAŞI KONTROLLER

    public void YanlisGoster() {
        // Used in the answer review. Past the last question it shows the result dialog again at
        // once, with no interstitial, and hides the quiz controls; otherwise it clears colours and
        // reloads the stored answer and the question.
        if (sayac > sSayisi) {

            // Both branches build the same message and differ only in gectiDurum, which sets the
            // dialog's look. The lines are points, right, wrong and blank: 40 right, 6 wrong and 4
            // blank give 80, 40, 6 and 4.
            if (dogrus>=sG) {
                gectiDurum =true;
                dialogViewSonuc( "\n" + (dogrus*2) + "\n" +dogrus + "\n" + yanliss + "\n" + boss);
            }
            else {
                gectiDurum =false;
                dialogViewSonuc("\n" + (dogrus*2) + "\n" +dogrus + "\n" + yanliss + "\n" + boss);
            }

            soruView.setVisibility(View.INVISIBLE);
            soruView.setEnabled(false);
            btnA.setVisibility(View.INVISIBLE);
            btnA.setEnabled(false);
            btnB.setVisibility(View.INVISIBLE);
            btnB.setEnabled(false);
            btnC.setVisibility(View.INVISIBLE);
            btnC.setEnabled(false);
            btnD.setVisibility(View.INVISIBLE);
            btnD.setEnabled(false);
            osoru.setVisibility(View.INVISIBLE);
            osoru.setEnabled(false);
            ssoru.setVisibility(View.INVISIBLE);
            ssoru.setEnabled(false);
            duzsoru.setVisibility(View.INVISIBLE);
            duzsoru.setEnabled(false);

        }
        else
        {
            renkSifirla();
            Log.w("seçimden önce","cevapIsaretDurum kodu:"+cevapIsaretDurum);

            CevapKayitCek();
            if (verilenCevap == null) {
                aktif();
            }

            veriCek();

            Log.w("veride işaret durumu","cevapIsaretDurum kodu:"+cevapIsaretDurum);
            Log.w("seçimden sonra","cevapIsaretDurum kodu:"+cevapIsaretDurum);
            Log.w("yanlışlar", "yeni soru button cevapIsaretDurum :" + cevapIsaretDurum);
            Log.w("yanlışlar", "sayac :" + sayac);
            Log.w("yanlışlar", "soru id :" + soru_sayac_id);
            Log.w("yanlışlar", "yanlis cevap :" + verilenCevap);
            Log.w("yanlışlar", "dogru cevap :" + cevap);
        }
    }

    public void kont() {

        // The run row is saved first with the current counters and position, before any break or
        // the end.
        CozulenTestGuncelle();

        // The boundaries here are compared without the +1 used by the next button. Continuing a
        // saved run of a sectioned test that stopped exactly on a boundary therefore shows that
        // section's dialog first. Tests without sections show none, as with the next button.
        if (bolumGoster && sayac==b_s_yard) {
            bolumYardRek();
        }
        else if (bolumGoster && sayac==b_s_traf) {
            bolumTrafRek();
        }
        else if (bolumGoster && sayac==b_s_tekn) {
            bolumTeknRek();
        }
        else if (bolumGoster && sayac==b_s_adap) {
            AdapDialog();
        }

        // The test ends on passing the last question; a run continued on its last question shows
        // that question first. A sectioned exam on its last question ends there, as the last
        // section's dialog above leads to the result. The result dialog follows the interstitial,
        // and the row is saved again with status 1 because testbitti is now true.
        if (sayac > sSayisi || (bolumGoster && sayac == sSayisi)) {
            testbitti = true;
            Log.i("KONT", "geçiş seviyesi:"+sG);
            // Passing needs at least sG right answers: with a mark of 35, 35 right pass and 34
            // fail. The points line is twice the number of right answers.
            if (dogrus>=sG) {
                gectiDurum =true;
                TestSonuRek( "\n" + (dogrus*2) + "\n" + dogrus + "\n" + yanliss + "\n" + boss);
            }
            else {
                gectiDurum =false;
                TestSonuRek( "\n" + (dogrus*2) + "\n" + dogrus + "\n" + yanliss + "\n" + boss);
            }
            CozulenTestGuncelle();

            // All question widgets are hidden and disabled so only the dialogs stay usable.
            soruView.setVisibility(View.INVISIBLE);
            soruView.setEnabled(false);
            btnA.setVisibility(View.INVISIBLE);
            btnA.setEnabled(false);
            btnB.setVisibility(View.INVISIBLE);
            btnB.setEnabled(false);
            btnC.setVisibility(View.INVISIBLE);
            btnC.setEnabled(false);
            btnD.setVisibility(View.INVISIBLE);
            btnD.setEnabled(false);
            osoru.setVisibility(View.INVISIBLE);
            osoru.setEnabled(false);
            ssoru.setVisibility(View.INVISIBLE);
            ssoru.setEnabled(false);
            duzsoru.setVisibility(View.INVISIBLE);
            duzsoru.setEnabled(false);
        }
    }

    /**
     * Prepares the screen for the question at soru_sayac_id and loads it, clearing the answer
     * state first; the navigation buttons follow it with ileriGeriKont to restore any stored
     * answer.
     */
    public void soruDegistir() {

        duzsoru.setVisibility(View.INVISIBLE);
        duzsoru.setEnabled(false);

        // The back button is hidden on the first question. The forward button reads next question
        // before the last and finish on and after it, so with 50 questions position 49 shows next
        // and 50 shows finish.
        if (soru_sayac_id <= 1) {
            osoru.setVisibility(View.INVISIBLE);
            osoru.setEnabled(false);
        }

        if (soru_sayac_id < sSayisi) {
            ssoru.setText(R.string.sonraki_soru);
        }
        if (soru_sayac_id > 1) {
            osoru.setVisibility(View.VISIBLE);
            osoru.setEnabled(true);
        }
        if (soru_sayac_id >= sSayisi) {
            ssoru.setText(R.string.testi_bitir);
        } else {
            ssoru.setText(R.string.sonraki_soru);
        }

        // The status restarts at -1 while the test runs and at 3 in the review after it.
        if(testbitti == false)cevapIsaretDurum = -1;
        else cevapIsaretDurum = 3;

        verilenCevap = null;

        // Choices are reopened here even in review; ileriGeriKont locks them again when the test
        // is over.
        gecisses.start();
        renkSifirla();
        aktif();
        veriCek();
        // Each change saves the run row, so the stored position matches the question on screen.
        CozulenTestGuncelle();

        Log.i("soru değiştir.","soru sayaç id="+soru_sayac_id);
    }

    /**
     * Loads the question at the current position through a chain of lookups that pass data through
     * fields. First comes the soru_id, then its sorular row giving tb_adi, test_soru_no and
     * kategori_no, then the image and correct letter from tb_adi, then the category name. Each
     * step needs the fields set by the one before.
     */
    public void veriCek() {

        // For the review, the soru_id is the nth distinct unsolved question in the answer
        // database; for types 1 to 4 it comes from soru_tablo_adi by test number and position. The
        // four numbered branches are the same apart from the type check.
        if(test_turu==-1  ){
            Log.i("VERİCEK", "soru id:" +soru_id);
            Log.i("VERİCEK", "soru sayac id:" +soru_sayac_id);
            soru_id = cozemediklerim_soru_id_cek(soru_sayac_id);
            Log.i("VERİCEK", "soru id:" +soru_id);
            sorular_soru_bilgi_cek(soru_id);
            Log.i("VERİCEK", "sorular bilgi:" +soru_id);
            tbden_soru_cek(tb_adi,test_soru_no);

            kategori_adi = kategori_adi_cek(kategori_no);
            kategori_txt.setText(kategori_adi);
        }
        if(test_turu==1 ){
            Log.i("VERİCEK", "soru id:" +soru_id);
            Log.i("VERİCEK", "soru sayac id:" +soru_sayac_id);
            soru_id = soru_id_cek(test_no,soru_sayac_id);
            Log.i("VERİCEK", "soru id:" +soru_id);
            sorular_soru_bilgi_cek(soru_id);
            Log.i("VERİCEK", "sorular bilgi:" +soru_id);
            tbden_soru_cek(tb_adi,test_soru_no);

            kategori_adi = kategori_adi_cek(kategori_no);
            kategori_txt.setText(kategori_adi);
        }
        if(test_turu==2 ){
            Log.i("VERİCEK", "soru id:" +soru_id);
            Log.i("VERİCEK", "soru sayac id:" +soru_sayac_id);
            soru_id = soru_id_cek(test_no,soru_sayac_id);
            Log.i("VERİCEK", "soru id:" +soru_id);
            sorular_soru_bilgi_cek(soru_id);
            Log.i("VERİCEK", "sorular bilgi:" +soru_id);
            tbden_soru_cek(tb_adi,test_soru_no);

            kategori_adi = kategori_adi_cek(kategori_no);
            kategori_txt.setText(kategori_adi);
        }
        if(test_turu==3 ){
            Log.i("VERİCEK", "soru id:" +soru_id);
            Log.i("VERİCEK", "soru sayac id:" +soru_sayac_id);
            soru_id = soru_id_cek(test_no,soru_sayac_id);
            Log.i("VERİCEK", "soru id:" +soru_id);
            sorular_soru_bilgi_cek(soru_id);
            Log.i("VERİCEK", "sorular bilgi:" +soru_id);
            tbden_soru_cek(tb_adi,test_soru_no);

            kategori_adi = kategori_adi_cek(kategori_no);
            kategori_txt.setText(kategori_adi);
        }
        if(test_turu==4 ){
            Log.i("VERİCEK", "soru id:" +soru_id);
            Log.i("VERİCEK", "soru sayac id:" +soru_sayac_id);
            soru_id = soru_id_cek(test_no,soru_sayac_id);
            Log.i("VERİCEK", "soru id:" +soru_id);
            sorular_soru_bilgi_cek(soru_id);
            Log.i("VERİCEK", "sorular bilgi:" +soru_id);
            tbden_soru_cek(tb_adi,test_soru_no);

            kategori_adi = kategori_adi_cek(kategori_no);
            kategori_txt.setText(kategori_adi);
        }

        // The counter is not updated past the last question, so it keeps showing the last number.
        if (sayac <= sSayisi)sayac_txt.setText(""+sayac);
    }

    /**
     * Gives all four choices the neutral background, removing the marks of the previous question.
     */
    public void renkSifirla() {

        btnA.setBackgroundResource(R.drawable.btn);
        btnB.setBackgroundResource(R.drawable.btn);
        btnC.setBackgroundResource(R.drawable.btn);
        btnD.setBackgroundResource(R.drawable.btn);
    }

    /**
     * Locks only the four choices; the callers handle the navigation buttons themselves.
     */
    public void pasif() {

        btnA.setEnabled(false);
        btnB.setEnabled(false);
        btnC.setEnabled(false);
        btnD.setEnabled(false);

        Log.w("button", "pasif durumda");

    }

    public void aktif() {
        btnA.setEnabled(true);
        btnB.setEnabled(true);
        btnC.setEnabled(true);
        btnD.setEnabled(true);
        Log.w("button", "aktif durumda");
    }

    /////////REKLAM//

    private void bannerreklamistek() {

        // The banner is loaded only while ads are on.
        if (ReklamDurum == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Asks for a new interstitial while ads are on; each break calls it again after showing or
     * missing one, so that the next break can find one loaded.
     */
    private void reklamistek() {

        if (ReklamDurum == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The sound player is released here and cannot be started after this.
        gecisses.release();
        super.onDestroy();
    }

    /**
     * Locks navigation and shows a loading dialog for one second, then opens the start dialog with
     * the saved run's status and position; onCreate has read both by then.
     */
    public void procesBar() {
        ssoru.setEnabled(false);
        osoru.setEnabled(false);
        duzsoru.setEnabled(false);

        pd = new ProgressDialog(this);
        pd.setMessage("Yükleniyor ...");
        pd.show();

        // The Handler is created on the main thread, so the runnable and the dialog it opens run
        // on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pd.dismiss();
                dialogViewSoru(testDevam, D_Sayac);

            }
        }, 1000);
    }


    public void procesBarRek(){}

    public void bolumYardRek (){


        // First-aid section break. Navigation and choices are locked and a wait dialog shows for
        // two seconds. If an interstitial is loaded it is shown, and YardimDialog follows when it
        // closes; if none is loaded, a new one is requested and YardimDialog opens at once.
        ssoru.setEnabled(false);
        osoru.setEnabled(false);
        duzsoru.setEnabled(false);
        pasif();

        Log.w("biten bölüm", "bölüm="+b_yard);

        // Display a progress dialog
        pd = new ProgressDialog(this);
        pd.setMessage("Bekleyin ...");
        pd.show();

        // Cancel the dialog after 2 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                pasif();

                Log.w("rek olay", "rek çağrıldı");

                if (mInterstitialAd.isLoaded()) {
                    Log.w("rek olay", "rek yüklenmiş");
                    pd.dismiss();
                    mInterstitialAd.show();
                } else {
                    Log.w("rek olay", "rek yüklenmemiş");
                    pd.dismiss();
                    reklamistek();
                    YardimDialog();
                }

                // A new listener is set on each break, replacing the previous break's, so its
                // onAdClosed leads to this section's dialog.
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        Log.w("rek cevapIsaretDurum","rek yüklendi" );
                    }

                    public void onAdOpened() {
                        Log.w("rek olay","rek gösterildi" );
                    }

                    public void onAdClicked() {
                        Log.w("rek olay","rek tıklandı" );
                    }

                    public void onAdClosed() {
                        Log.w("rek olay","rek kapatıldı" );
                        reklamistek();
                        YardimDialog();
                    }

                    public void onAdLeftApplication() {
                    }

                    public void onAdFailedToLoad(int errorCode) {
                    }
                });
            }
        }, 2000);

    }


    public void YardimDialog() {

        // Dialog after the first-aid section; it cannot be cancelled and names the next section.
        // Devam loads the question at the position the next button already reached and reopens
        // navigation; Anasayfa opens the main screen without finishing this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("\r\n"+b_traf+" İçin Devam Ediniz.")
                .setCancelable(false)
                .setPositiveButton("Devam", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        soruDegistir();
                        soruDurum();

                        ssoru.setEnabled(true);
                        osoru.setEnabled(true);
                        duzsoru.setEnabled(true);
                        aktif();
                    }
                })

                .setNeutralButton("Anasayfa", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(Soru.this, MainActivity.class);
                        startActivity(intent);
                        gecisses.start();
                    }
                });


        AlertDialog alert = builder.create();

        alert.setTitle("Tebrikler! "+b_yard+ " Bitti");

        alert.setIcon(R.mipmap.ic_launcher);
        alert.show();
    }

    public void bolumTrafRek (){

        // Same break flow as bolumYardRek, for the traffic section, ending in TrafikDialog.
        ssoru.setEnabled(false);
        osoru.setEnabled(false);
        duzsoru.setEnabled(false);

        pasif();

        Log.w("biten bölüm", "bölüm="+b_traf);

        // Display a progress dialog
        pd = new ProgressDialog(this);
        pd.setMessage("Bekleyin ...");
        pd.show();

        // Cancel the dialog after 2 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                pasif();
                Log.w("rek olay", "rek çağrıldı");

                if (mInterstitialAd.isLoaded()) {
                    Log.w("rek olay", "rek yüklenmiş");
                    pd.dismiss();
                    mInterstitialAd.show();
                } else {
                    Log.w("rek olay", "rek yüklenmemiş");
                    pd.dismiss();
                    reklamistek();
                    TrafikDialog();
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        Log.w("rek cevapIsaretDurum","rek yüklendi" );
                    }

                    public void onAdOpened() {
                        Log.w("rek olay","rek gösterildi" );
                    }

                    public void onAdClicked() {
                        Log.w("rek olay","rek tıklandı" );
                    }

                    public void onAdClosed() {
                        Log.w("rek olay","rek kapatıldı" );
                        reklamistek();
                        TrafikDialog();
                    }

                    public void onAdLeftApplication() {
                    }

                    public void onAdFailedToLoad(int errorCode) {
                    }
                });
            }
        }, 2000);
    }

    public void TrafikDialog() {

        // Same as YardimDialog, for the traffic section; its message names the technical section
        // that follows.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("\r\n"+b_tekn+" İçin Devam Ediniz.")
                .setCancelable(false)
                .setPositiveButton("Devam", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        soruDegistir();
                        soruDurum();

                        ssoru.setEnabled(true);
                        osoru.setEnabled(true);
                        duzsoru.setEnabled(true);
                        aktif();
                    }
                })

                .setNeutralButton("Anasayfa", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        Intent i = new Intent(Soru.this, MainActivity.class);
                        startActivity(i);
                        gecisses.start();
                    }
                });


        AlertDialog alert = builder.create();

        alert.setTitle("Tebrikler! "+b_traf+" Bitti");
        alert.setIcon(R.mipmap.ic_launcher);
        alert.show();
    }

    public void bolumTeknRek (){

        // Same break flow as bolumYardRek, for the technical section, ending in TeknikDialog.
        ssoru.setEnabled(false);
        osoru.setEnabled(false);
        duzsoru.setEnabled(false);

        pasif();

        Log.w("biten bölüm", "bölüm="+b_tekn);

        // Display a progress dialog
        pd = new ProgressDialog(this);
        pd.setMessage("Bekleyin ...");
        pd.show();

        // Cancel the dialog after 2 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                pasif();
                Log.w("rek olay", "rek çağrıldı");

                if (mInterstitialAd.isLoaded()) {
                    Log.w("rek olay", "rek yüklenmiş");
                    pd.dismiss();
                    mInterstitialAd.show();
                } else {
                    Log.w("rek olay", "rek yüklenmemiş");
                    pd.dismiss();
                    reklamistek();
                    TeknikDialog();
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        Log.w("rek cevapIsaretDurum","rek yüklendi" );
                    }

                    public void onAdOpened() {
                        Log.w("rek olay","rek gösterildi" );
                    }

                    public void onAdClicked() {
                        Log.w("rek olay","rek tıklandı" );
                    }

                    public void onAdClosed() {
                        Log.w("rek olay","rek kapatıldı" );
                        reklamistek();
                        TeknikDialog();
                    }

                    public void onAdLeftApplication() {
                    }

                    public void onAdFailedToLoad(int errorCode) {
                    }
                });
            }
        }, 2000);

    }

    public void TeknikDialog() {

        // Same as YardimDialog, for the technical section; its message names the section held in
        // b_adap.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("\r\n"+b_adap+" İçin Devam Ediniz.")
                .setCancelable(false)
                .setPositiveButton("Devam", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        soruDegistir();
                        soruDurum();

                        ssoru.setEnabled(true);
                        osoru.setEnabled(true);
                        duzsoru.setEnabled(true);
                        aktif();
                    }
                })

                .setNeutralButton("Anasayfa", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        Intent i = new Intent(Soru.this, MainActivity.class);
                        startActivity(i);
                        gecisses.start();
                    }
                });


        AlertDialog alert = builder.create();

        alert.setTitle("Tebrikler! "+b_tekn+" Bitti");
        alert.setIcon(R.mipmap.ic_launcher);
        alert.show();
    }

    public void AdapDialog() {

        // Shown after the last section, with no interstitial of its own. Devam loads no question;
        // it calls kont, which ends the test once the position is past the last question, and the
        // choices stay locked.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("\r\n Sınav Sonucu İçin Devam Ediniz.")
                .setCancelable(false)
                .setPositiveButton("Devam", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        soruDurum();
                        kont();

                        ssoru.setEnabled(true);
                        osoru.setEnabled(true);
                        duzsoru.setEnabled(true);
                        pasif();
                    }
                })

                .setNeutralButton("Anasayfa", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        Intent i = new Intent(Soru.this, MainActivity.class);
                        startActivity(i);
                        gecisses.start();
                    }
                });


        AlertDialog alert = builder.create();

        alert.setTitle("Tebrikler! "+b_adap+" Bitti");
        alert.setIcon(R.mipmap.ic_launcher);
        alert.show();
    }

    public void TestSonuRek(String mesaj) {

        // End-of-test break: the same wait and interstitial flow as the section breaks, ending in
        // the result dialog with the message built by kont, either when the ad closes or at once
        // if none is loaded.
        ssoru.setEnabled(false);
        osoru.setEnabled(false);
        duzsoru.setEnabled(false);

        pasif();

        Log.w("biten bölüm", "test sonu=");

        // Display a progress dialog
        pd = new ProgressDialog(this);
        pd.setMessage("Bekleyin ...");
        pd.show();

        // Cancel the dialog after 2 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                pasif();
                Log.w("rek olay", "rek çağrıldı");

                if (mInterstitialAd.isLoaded()) {
                    Log.w("rek olay", "rek yüklenmiş");
                    pd.dismiss();
                    mInterstitialAd.show();
                } else {
                    Log.w("rek olay", "rek yüklenmemiş");
                    pd.dismiss();
                    reklamistek();
                    dialogViewSonuc( mesaj);
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        Log.w("rek cevapIsaretDurum","rek yüklendi" );
                    }

                    public void onAdOpened() {
                        Log.w("rek olay","rek gösterildi" );
                    }

                    public void onAdClicked() {
                        Log.w("rek olay","rek tıklandı" );
                    }

                    public void onAdClosed() {
                        Log.w("rek olay","rek kapatıldı" );
                        reklamistek();
                        dialogViewSonuc( mesaj);
                    }

                    public void onAdLeftApplication() {
                    }

                    public void onAdFailedToLoad(int errorCode) {
                    }
                });
            }
        }, 2000);

    }

    // //////////// SHARED REFERANCELARI ///////////////

    public boolean TestBilgisiAl() {

        // Reads which test to run from the MAIN_KEY preferences; missing keys give 0 or null. The
        // result is always true.
        SharedPreferences testbilgialinan = getSharedPreferences(MAIN_KEY,MODE_PRIVATE);
        test_no = testbilgialinan.getInt(Shared_test_id,0);
        test_turu = testbilgialinan.getInt(Shared_test_turu,0);
        test_adi = testbilgialinan.getString(Shared_test_adi,null);
        test_soru_sayisi = testbilgialinan.getInt(Shared_test_soru_sayisi,0);

        Log.w("Test bilgisi","fonks. çalıştı test no:"+ test_no + " test adı:" + test_adi);
        Log.w("Test bilgisi","fonks. çalıştı test türü:"+ test_turu + " test soru sayısı:" + test_soru_sayisi);

        return true;
    }

    /**
     * Opens the main screen, then lets the default back action close this one.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(Soru.this, MainActivity.class);
        startActivity(i);
        gecisses.start();
        super.onBackPressed();
    }

    //////////////SHARED REFERANCELARI SON/////////////

    /////// ÇÖZÜLEN TEST DB İŞLEM //////////


    public void cozulenTestBilgisiAl() {

        // Reads the highest cozulen_test_id over all runs of all tests, or 0 when there are none.
        // The start button adds one to it, so a table whose highest id is 17 gives the new run 18.
        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getReadableDatabase();
        Cursor res;

        try {

            String table_name = "cozulen_testler";

            String[] columns = {"_id", "cozulen_test_id"};

            res = db_cozulen.query(table_name, columns, null, null, null, null, "cozulen_test_id Desc", "1");

            if (res.getCount() != 0) {
                while (res.moveToNext()) {

                    cozulen_test_id = res.getInt(res.getColumnIndex("cozulen_test_id"));

                    Log.i("çözülen son test id:", "" + cozulen_test_id);
                }
            }
            else {
                cozulen_test_id = 0;
                Log.i("çözülen test yok id:", "" + cozulen_test_id);

            }

            res.close();
        } catch (Exception e) {

            e.printStackTrace();
            Log.w("çözülen id çek hata", "try catch");
            // On a failed query the main screen is opened; the handle is still closed below.
            Intent i = new Intent(Soru.this, MainActivity.class);
            startActivity(i);

            Log.w("çözülen id bilgi çek hata", "tekrar yükleniyor");

        }

        db_cozulen.close();
    }

    //////SORULAR TABLOSUNDAN BİLGİ ÇEKME İŞLEMİ//////
    public int sorular_soru_bilgi_cek(int b) {

        // Looks up a question by soru_id in sorular and sets test_soru_no, tb_adi and kategori_no
        // for the next lookups. It returns test_no, which it does not change; with no row the
        // three fields keep their values.
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        try {

            String table_name = "sorular";

            String[] columns = {"_id", "soru_id", "test_no", "test_soru_no", "tablo_adi" ,"kategori_no"};
            String[] args = {Integer.toString(b)};
            Cursor cursor = db.query(table_name, columns, "soru_id = ?", args, null, null, null);

            cursor.getCount();

            while (cursor.moveToNext()) {

                test_soru_no = cursor.getInt(cursor.getColumnIndex("test_soru_no"));
                tb_adi = cursor.getString(cursor.getColumnIndex("tablo_adi"));
                kategori_no = cursor.getInt(cursor.getColumnIndex("kategori_no"));

            }

            Log.i("Sorular bilgi test_no:", ""+test_no);

            cursor.close();

        } catch (Exception e) {

            e.printStackTrace();
            Log.w("sorular çek hata", "try catch");
            // On failure another instance of this activity is started.
            Intent i = new Intent(Soru.this, Soru.class);
            startActivity(i);

            Log.w("sorular bilgi çek hata", "tekrar yükleniyor");

        }

        db.close();

        return test_no;
    }
    //////SORULAR TABLOSUNDAN BİLGİ ÇEKME İŞLEMİ SON/////////

    public int soru_id_cek(int t_n, int soru_s) {

        // Finds the question at position soru_s of test t_n in soru_tablo_adi and sets soru_id
        // plus the same three fields as sorular_soru_bilgi_cek. With no matching row, soru_id
        // keeps its previous value and is returned unchanged. There is no catch here, so a query
        // error reaches the caller.
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        String table_name = soru_tablo_adi;

        String[] columns = {"_id", "soru_id", "test_no", "test_soru_no", "tablo_adi" ,"kategori_no"};
        String[] args = {Integer.toString(t_n), Integer.toString(soru_s)};
        Cursor cursor = db.query(table_name, columns, "test_no=?" +" AND " + "test_soru_no=?", args, null, null, null);

        cursor.getCount();

        while (cursor.moveToNext()) {

            soru_id = cursor.getInt(cursor.getColumnIndex("soru_id"));
            test_soru_no = cursor.getInt(cursor.getColumnIndex("test_soru_no"));
            tb_adi = cursor.getString(cursor.getColumnIndex("tablo_adi"));
            kategori_no = cursor.getInt(cursor.getColumnIndex("kategori_no"));

        }

        Log.i("Sorular test_no:", ""+test_no);

        cursor.close();

        db.close();
        return soru_id;
    }

////////tablodan soru çek///////

    public void tbden_soru_cek(String tb_adi, int s) {

        // Loads row s of the table named by the parameter, which hides the field of the same name;
        // its image blob is decoded into the question view and its correct letter read into cevap.
        // With no row, the previous image and letter stay.
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        Log.i(tb_adi + " tablosu test soru no:", ""+test_soru_no);

        try {
            String table_name = tb_adi;

            String[] columns = {"images", "cevap"};
            String[] args = {"" + s};
            Cursor cursor = db.query(table_name, columns, "test_soru_no=?", args, null, null, null);

            cursor.getCount();
            Log.i(tb_adi + " tablosu test_soru_no:", ""+s);

            while (cursor.moveToNext()) {

                byte[] imageByte = cursor.getBlob(cursor.getColumnIndex("images"));
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);

                soruView.setImageBitmap(bitmap);

                cevap = cursor.getString(cursor.getColumnIndex("cevap"));

                Log.e("query işlem c","cevap :"+cevap);
            }

            Log.i("cevap:", ""+cevap);

            cursor.close();

        } catch (Exception e) {

            e.printStackTrace();
            Log.w("soru çek hata", "try catch");
            Intent i = new Intent(Soru.this, Soru.class);
            startActivity(i);

            Log.w("soru çek hata", "tekrar yükleniyor");

        }

        db.close();
    }

   /* kategoriler tablosu -> kategori_adi
    kategori_no -> eşleşince kategori adını buluyor*/

    public String kategori_adi_cek(int k) {

        // Returns the name for category k and also stores it in kategori_adi; with no match the
        // previous name is returned.
        mDBHelper = new DatabaseHelper(this);
        db = mDBHelper.getReadableDatabase();

        Log.i("test tablosu test_no", ""+test_no);

        try {
            String table_name = "kategoriler";

            String[] columns = {"kategori_no", "kategori_adi"};
            String[] args = {"" + k};
            Cursor cursor = db.query(table_name, columns, "kategori_no=?", args, null, null, null);

            cursor.getCount();

            while (cursor.moveToNext()) {

                kategori_adi = cursor.getString(cursor.getColumnIndex("kategori_adi"));

            }
            Log.i("kategoriler :", "kategori adi:" + kategori_adi);

            cursor.close();

        } catch (Exception e) {

            e.printStackTrace();
            Log.w("kategori çek hata", "try catch");
            Intent i = new Intent(Soru.this, Soru.class);
            startActivity(i);

            Log.w("kategori çek hata", "tekrar yükleniyor");

        }

        db.close();

        return kategori_adi;
    }

    /**
     * Finds every question whose stored status is 0 or 2 in any run, grouped by soru_id so that a
     * question missed in two runs counts once, and makes that count the length of the review.
     */
    public void cozemediklerim_kayit_bul(){

        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getReadableDatabase();

        String table_name = soru_tablo_adi;
        String[] columns = {"_id", "soru_id", "durum"};
        String[] args = {Integer.toString(0),Integer.toString(2)};
        Cursor cursor = db_cozulen.query(true,table_name, columns, "durum=? OR durum=?", args, "soru_id", null, "_id asc", null);

        int kayitSayisi = cursor.getCount();

        // With none found, testBasla becomes 0, which later removes the start button, and the main
        // screen is opened with a notice.
        if (kayitSayisi<=0) {
            Log.i("Çözemedilerim kayıt bul", "soru bulunamadı kayıt:" + kayitSayisi);
            testBasla = kayitSayisi;

            Toast.makeText(this, "Şuan Çözemediğiniz Soru Yok...", Toast.LENGTH_LONG).show();
            Intent i = new Intent(Soru.this, MainActivity.class);
            startActivity(i);

        } else if (kayitSayisi>=1) {
            Log.i("Çözemedilerim kayıt bul", "soru bulundu kayıt:" + kayitSayisi);
            // The review length replaces the question count read from preferences.
            test_soru_sayisi = kayitSayisi;
            testBasla = 1;

            while (cursor.moveToNext()) {
                try {
                    verilenCevap = null;
                    ContentValues values = new ContentValues();
                    values.put("verilen_cevap", verilenCevap);

                    // Only the row matched above is cleared, so the review starts with nothing
                    // marked and the answers of other runs stay.
                    db_cozulen.update("cozduklerim", values , "_id=?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});

                } catch (Exception e) {

                } finally {
                    Log.w("db olay", "güncelleme cevaplar null olarak değiştirildi");
                    Log.w("db olay", "verilenCevap" + verilenCevap);
                }
            }
        }

        cursor.close();
        db_cozulen.close();
    }

    /**
     * Runs the same grouped query in the same _id order, limited to soruSayacId rows, and keeps
     * the last row read, which is the question at that position: 3 reads rows 1 to 3 and keeps the
     * third. It also sets test_no and verilenCevap from that row. A limit of 0 returns nothing,
     * leaving soru_id as it was.
     */
    public int cozemediklerim_soru_id_cek(int soruSayacId) {

        mDBHelperCozulen = new DatabaseHelperCozulen(this);

        db_cozulen = mDBHelperCozulen.getReadableDatabase();

        String table_name = soru_tablo_adi;
        String[] columns = {"_id", "test_no", "soru_id", "durum","verilen_cevap"};
        String[] args = {Integer.toString(0),Integer.toString(2)};
        Cursor cursor = db_cozulen.query(true,table_name, columns, "durum=? OR durum=?", args, "soru_id", null, "_id asc", Integer.toString(soruSayacId));

        int kayitSayisi = cursor.getCount();

        if (kayitSayisi<=0) {
            Log.i("Çözemedilerim db", "soru bulunamadı kayıt:" + kayitSayisi);

        } else if (kayitSayisi>=1) {

            while (cursor.moveToNext()) {

                Log.i("Çözemedilerim db", "soru bulunamadı kayıt:" + kayitSayisi);
                test_no = cursor.getInt(cursor.getColumnIndex("test_no"));
                soru_id = cursor.getInt(cursor.getColumnIndex("soru_id"));
                verilenCevap = cursor.getString(cursor.getColumnIndex("verilen_cevap"));

            }
        }
        Log.i("Sorular test_no:", ""+test_no);

        cursor.close();
        db_cozulen.close();

        return soru_id;
    }




    ///////DIALOGS///////
    public void dialogViewSoru(int testDurumu, int suankiSoruNo) {

        // Start dialog, opened by procesBar, that an outside tap cannot close. Its buttons go
        // home, continue the latest saved run, or start a new run, and all three save the option
        // checkboxes through checkKayit.
        final Dialog dialogGirisMessage = new Dialog(Soru.this);
        dialogGirisMessage.setContentView(R.layout.dialog_soru);
        dialogGirisMessage.setCanceledOnTouchOutside(false);

        final TextView dialogMessage = dialogGirisMessage.findViewById(R.id.dialogMessage);

        Button dialogAnasayfaBtn = dialogGirisMessage.findViewById(R.id.dialogHomeBtn);
        dialogAnasayfaBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(Soru.this, MainActivity.class);
                startActivity(intent);

                checkKayit();

                dialogGirisMessage.dismiss();

            }
        });

        Button dialogDevamBtn = dialogGirisMessage.findViewById(R.id.dialogDevamBtn);
        dialogDevamBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Continue copies the saved run into the live position, counters and run id, so
                // later saves update that run's row instead of making a new one.
                ssoru.setEnabled(true);
                aktif();
                testbitti=false;
                reklamSwitch = false;
                sayac = D_Sayac;
                soru_sayac_id = D_Sayac;
                boss = D_Boss;
                dogrus = D_Dogrus;
                yanliss = D_Yanliss;
                cozulen_test_id = D_Cozulen_test_id;

                Log.w("devam içi" , "sayac:" + D_Sayac + "boş:" + D_Boss + "doğru:" + D_Dogrus + "yanlış:" + D_Yanliss);
                Log.w("devam içi" , "sayac:" + sayac + "boş:" + boss + "doğru:" + dogrus + "yanlış:" + yanliss);

                // If the saved position is past the end, kont finishes the test at once, before
                // soruDegistir loads a question.
                kont();
                Log.w("devam cevapIsaretDurum", "devam ediliyor");

                Log.w("devam" , "sayac:" + D_Sayac + "boş:" + D_Boss + "doğru:" + D_Dogrus + "yanlış:" + D_Yanliss);
                Log.w("devam" , "sayac:" + sayac + "boş:" + boss + "doğru:" + dogrus + "yanlış:" + yanliss);

                // The question at the saved position is loaded and its stored answer restored.
                soruDegistir();
                ileriGeriKont();

                checkKayit();

                dialogGirisMessage.dismiss();

            }
        });

        Button dialogBaslaBtn = dialogGirisMessage.findViewById(R.id.dialogBaslaBtn);
        dialogBaslaBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Start begins a new run at question 1, with the counters at their initial zeros,
                // under the id after the highest one found.
                ssoru.setEnabled(true);
                aktif();
                testbitti=false;
                soru_sayac_id = 1;
                sayac = 1;

                cozulen_test_id++;
                Log.i("başla çözülen test id belirlendi :","kaydedilecek id:"+cozulen_test_id);

                // The run row is inserted before soruDegistir, whose call to CozulenTestGuncelle
                // then updates it.
                cozulenTestKayit();

                CevapKayitSayisi();
                CevapKayitSil();

                Log.w("db olay", "yeni test başlatılıyor");

                CevapKayitSayisi();

                soruDegistir();

                checkKayit();

                dialogGirisMessage.dismiss();

            }
        });

        // A review with nothing to show loses its start button and says so.
        if(testBasla==0){
            dialogBaslaBtn.setVisibility(View.GONE);

            dialogMessage.setText("Boş bırakılmış veya yanlış çözülmüş soru bulunamadı");
            Log.i("Başla BTN", "Pasif  :" + testBasla);
        }

        if(testBasla != 0 && test_turu ==-1){
            dialogMessage.setText("Boş bırakılmış veya yanlış cevaplanmış sorularınızı göreceksiniz." );
        }

        if (testDurumu==0 && testDurumu == 2 && suankiSoruNo>0 && test_turu !=-1 ) {
            Log.i("DevamBtn", "Aktif :" + testDurumu+" suanki:"+suankiSoruNo);
            dialogDevamBtn.setVisibility(View.VISIBLE);

        } else if (testDurumu != 0 && testDurumu != 2) {

            // Any other saved status hides continue: 1 for a finished run, and -1 when no run was
            // read.
            dialogDevamBtn.setVisibility(View.GONE);

        }

        cbGoster = dialogGirisMessage.findViewById(R.id.gosterCheck);
        cbDuzelt = dialogGirisMessage.findViewById(R.id.duzeltCheck);
        cbSure = dialogGirisMessage.findViewById(R.id.sureCheck);

        // Checkboxes start from the restored options; their listeners only change the fields,
        // which are saved when a dialog button is pressed.
        cbGoster.setChecked(gosterDurum);
        cbDuzelt.setChecked(duzDurum);
        cbSure.setChecked(sureDurum);

        cbGoster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if ( cbGoster.isChecked() ) gosterDurum =true;
                else gosterDurum =false;
            }
        });

        cbDuzelt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if ( cbDuzelt.isChecked() ) duzDurum = true;
                else duzDurum = false;
            }
        });

        cbSure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if ( cbSure.isChecked() ) sureDurum = true;
                else sureDurum = false;
            }
        });

        // A transparent window background lets only the dialog layout's own shape show.
        dialogGirisMessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGirisMessage.show();

    }

    //seçenek ayarlarını shared preferences'a kaydet

    public void checkKayit() {

        // Stores the three options with commit, which writes before returning.
        editor.putBoolean(Shared_check_goster,gosterDurum);
        editor.putBoolean(Shared_check_duzelt,duzDurum);
        editor.putBoolean(Shared_check_sure,sureDurum);
        editor.commit();

        Log.w("check kayıt olay","başarılı");
    }



    //Sınav sonucu gösterilir
    public void dialogViewSonuc(String mesaj) {

        // Result dialog; mesaj holds the newline-separated points, right, wrong and blank lines
        // built by kont or YanlisGoster. A pass shows the animation and the trophy; a fail shows
        // the lamp and removes the share button and its text.
        final Dialog dialogSonucMessage = new Dialog(Soru.this);
        dialogSonucMessage.setContentView(R.layout.dialog_sonuc);
        dialogSonucMessage.setCanceledOnTouchOutside(false);

        final ImageView dialogIcon = dialogSonucMessage.findViewById(R.id.dialogIconView);
        final TextView dialogTitle = dialogSonucMessage.findViewById(R.id.dialogTitle);

        cevaplarimBtn = dialogSonucMessage.findViewById(R.id.dialogCevaplarimBtn);
        anasayfaBtn = dialogSonucMessage.findViewById(R.id.dialogHomeBtn);
        anime = dialogSonucMessage.findViewById(R.id.dialogAnimationView);

        FrameLayout frameLayout = dialogSonucMessage.findViewById(R.id.frameLayout);
        screenshotMSG = dialogSonucMessage.findViewById(R.id.dialogMessage);
        paylasBtn = dialogSonucMessage.findViewById(R.id.dialogGizleBtn);

        TextView sonucTxt = dialogSonucMessage.findViewById(R.id.sonuc_txt);

        sonucTxt.setText(mesaj);

        if ( gectiDurum ) {
            anime.setVisibility((View.VISIBLE));

            dialogTitle.setText("Tebrikler !");
            dialogIcon.setImageResource(R.drawable.kupa);
        } else  {
            anime.setVisibility((View.INVISIBLE));

            dialogTitle.setText("Üzgünüm !");
            dialogIcon.setImageResource(R.drawable.lamp);

            paylasBtn.setVisibility(View.GONE);
            screenshotMSG.setVisibility(View.GONE);
        }

        anasayfaBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Going home resets the position fields before opening the main screen.
                sayac=0;
                soru_sayac_id=0;
                cevapIsaretDurum=0;
                gecisses.start();

                Intent intent = new Intent(Soru.this, MainActivity.class);
                startActivity(intent);

                dialogSonucMessage.dismiss();

            }
        });

        cevaplarimBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Review of answers: sections are turned off so the next button takes the plain
                // path and reaches YanlisGoster at the end, and the position restarts at 1.
                // testbitti is already true, so each question shows locked with its stored
                // colours.
                bolumGoster = false;
                sayac = 1;
                soru_sayac_id = 1;
                ssoru.setText(R.string.sonraki_soru);

                cevapIsaretDurum=3;

                soruDegistir();
                ileriGeriKont();

                soruView.setVisibility(View.VISIBLE);
                soruView.setEnabled(true);
                btnA.setVisibility(View.VISIBLE);
                // Choices are shown but disabled, since the review only displays stored answers.
                btnA.setEnabled(false);
                btnB.setVisibility(View.VISIBLE);
                btnB.setEnabled(false);
                btnC.setVisibility(View.VISIBLE);
                btnC.setEnabled(false);
                btnD.setVisibility(View.VISIBLE);
                btnD.setEnabled(false);
                osoru.setVisibility(View.INVISIBLE);
                osoru.setEnabled(true);
                ssoru.setVisibility(View.VISIBLE);
                ssoru.setEnabled(true);
                duzsoru.setVisibility(View.INVISIBLE);
                duzsoru.setEnabled(true);

                Log.w("Soruları inceleme","Soruid=" + soru_sayac_id);

                dialogSonucMessage.dismiss();

            }
        });

        paylasBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // The text is placed in the dialog so that it is part of the captured image.
                String append = "@sampleapp\n@sampleapp_";
                screenshotMSG.setText(append);

                anime.setVisibility((View.INVISIBLE));

                takeScreenshot(dialogSonucMessage);

                anime.playAnimation();

            }
        });

        dialogSonucMessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSonucMessage.show();
    }


    ///////paylaş/////
    private Boolean takeScreenshot(final Dialog dialog) {

        // The action buttons are hidden so they are not in the image. They are shown again once the
        // save is over, whether or not it worked.
        anasayfaBtn.setVisibility((View.INVISIBLE));
        cevaplarimBtn.setVisibility((View.INVISIBLE));
        paylasBtn.setVisibility((View.INVISIBLE));


        // The animation is made visible and plays during the wait, so it is in the picture.
        anime.setVisibility((View.VISIBLE));

        // The capture runs ten seconds later on the main thread; the method returns true at once,
        // before any file is written.
        Handler myHandler = new Handler();

        myHandler.postDelayed(new Runnable(){
            @Override
            public void run(){

                Date now = new Date();
                CharSequence zaman = DateFormat.format("yyyy_MM_dd_hh_mm_ss", now);

                try {

                    // The image goes into a Screenshots folder under the public Pictures
                    // directory, created if missing.
                    String mPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                    File screenShotDirectory = new File(mPath , "Screenshots");
                    screenShotDirectory.mkdirs();

                    Log.i("PATH", "screen shot path:"+screenShotDirectory);

                    // The file name is built from the formatted time of the capture, placed in
                    // Pictures/Screenshots.
                    String fileName = screenShotDirectory+("/ESS_"+zaman)+".jpg";
                    View v1 = dialog.getWindow().getDecorView().getRootView();
                    v1.setDrawingCacheEnabled(true);
                    // The bitmap is copied before the cache is turned off, because turning it off
                    // frees the cache bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                    v1.setDrawingCacheEnabled(false);

                    File imageFile = new File(fileName);

                    // The try-with-resources block closes the stream even if compress or flush
                    // throws; any error is printed, and the buttons come back in finally.
                    try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                        int quality = 100;
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                        outputStream.flush();
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    anasayfaBtn.setVisibility((View.VISIBLE));
                    cevaplarimBtn.setVisibility((View.VISIBLE));
                    paylasBtn.setVisibility((View.VISIBLE));
                }


            }
        }, 10000);

        return true;
    }

    public void soruDurum() {
    }
}
