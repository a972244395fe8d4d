/*
 * Runs a one-question "question of the day" quiz. It picks a question id, resolves it through the
 * database to an image and an answer letter, scores the option the user taps and colors the
 * options to show the result, then saves the best score and shows a result dialog, sometimes after
 * an interstitial ad. onCreate reads the id and stored values, then procesBar opens an intro
 * dialog. That dialog's start button resets the counters and calls soruDegistir, which loads the
 * question through test_no_cek, tb_adi_cek and soru_cek in that order, because each lookup stores
 * a field the next one reads. A tap goes through seceneklerBTN, which scores the answer and calls
 * kont; since sayac is set to 1 and sSayisi stays 1, kont ends the round after a single answer.
 * isaretDurum, verilenCevap and the counters are shared state that the navigation handlers and the
 * coloring helpers read and change.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.os.Handler;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Activity holding the whole quiz state in fields; the handlers, the coloring helpers and the
 * three database lookups all read and write the same fields instead of passing values.
 */
public class GununSorusu extends AppCompatActivity {
    /**
     * ssoru goes forward, osoru goes back and duzsoru undoes an answer; all three start hidden and
     * are hidden again after every answer and every question load.
     */
    Button ssoru, osoru, duzsoru;
    int sayac=0;
    Button a,b,c,d;
    /**
     * Correct option letter for the loaded question, set by soru_cek and compared with
     * verilenCevap and with cevapa to cevapd.
     */
    public String cevap;
    /**
     * cevapa to cevapd are set to "a" to "d" in onCreate; the coloring helpers map a letter back
     * to its button by comparing it with these.
     */
    public String cevapa;
    public String cevapb;
    public String cevapc;
    public String cevapd;
    private ProgressDialog pd;
    private DatabaseHelper mDBHelper;
    int test_no,test_soru_no;
    ImageView soruView;
    int soruid = 0;
    public SQLiteDatabase db;
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * dogrus, yanliss and boss count correct, wrong and blank answers; sSayisi is the number of
     * questions in the round and sG the fewest correct answers needed to pass, so with both at 1
     * one correct answer passes.
     */
    int dogrus = 0, yanliss = 0, boss = 0, sSayisi = 1, sG=1;
    String verilenCevap = "";
    boolean ads_remove=false;
    Button paylasBtn,anasayfaBtn,cevaplarimBtn;
    TextView screenshotMSG;
    /**
     * testbitti becomes true once kont or YanlisGoster ends the round; duzDurum allows correction
     * until ileriGeriKont sees the round ended; gosterDurum picks right/wrong coloring (true) over
     * plain choice marking (false).
     */
    Boolean testbitti=false,sureDurum=true,duzDurum=true,gosterDurum=true;
    String TestTuru;
    int b_s_yard=12;
    int b_s_traf = 35;
    int b_s_tekn =44;
    int b_s_adap =50;
    String b_yard="İlk Yardım Bilgisi Testi";
    String b_traf = "Trafik ve Çevre Bilgisi Testi";
    String b_tekn  ="Araç Tekniği Testi";
    String b_adap="Trafik Adabı Testi";
    int ToplamKayitSayisi;
    Boolean bolumGoster=false;
    boolean reklamSwitch = true;
    MediaPlayer gecisses;
    LottieAnimationView anime;
    String gecisReklamId,tb_adi;
    /**
     * Value stored under ADS_KEY; 0 means banner and interstitial requests are made, any other
     * value skips them.
     */
    int ReklamDurum=0;
    /**
     * Answer state of the current question: -1 not answered yet, 0 cleared or blank, 1 correct, 2
     * wrong, 3 reloaded after the round ended.
     */
    int isaretDurum=-1;
    String testTitle="Günün Sorusu";

    //---------------------------------------
    //get shared preferences
    private SharedPreferences.Editor editor;
    /**
     * Key for a stored question id; soru_id_al falls back to a random id when it is absent.
     */
    private String ID_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.SORU_ID";
    private String Dogru_KEY;
    private String Yanlis_KEY;
    private String Bos_KEY;
    /**
     * Best score read at start; PuanKayit writes a new score only when it beats this value.
     */
    private int LevelVeri;
    /**
     * The D_ fields are snapshots of saved progress, read in onCreate and refreshed only by
     * devamKayitSifirla.
     */
    private int D_Boss;
    private int D_Dogrus;
    private int D_Yanliss;
    private String Sayac_KEY;
    private int D_Sayac;
    /**
     * Name of the preferences file; the other *_KEY strings are keys inside it.
     */
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";
    private String Puan_KEY;
    private int D_Soruid;
    private String Soruid_KEY;
    private boolean gectiDurum;
    private String ADS_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ADS_KEY";
// --------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soru5);

        soru_id_al();

        // soru_id_al has just filled soruid. The preference keys below are assigned only in this
        // branch. Example of the ad id choice: 7 gives 7%2=1, so tamrekID1, and 7%3=1 keeps it; 9
        // gives tamrekID1 first, then 9%3=0 replaces it with tamrekID3; 4 gives tamrekID2.
        if (soruid != -1) {
            //reklam ayarları
            int m = soruid % 2;
            if (m == 1) {
                gecisReklamId = getString(R.string.tamrekID1);
                Log.w("2 mod alma", "sonuç:" + m);
            }
            if (m == 0) {
                gecisReklamId = getString(R.string.tamrekID2);
                Log.w("2 mod alma", "sonuç:" + m);
            }
            int n = soruid % 3;
            if (n == 0) {
                gecisReklamId = getString(R.string.tamrekID3);
                Log.w("3 mod alma", "sonuç:" + n);
            }
//----------------------------------------------
            //--------------------------
            //Shared preferences
            Sayac_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.SAYAC";
            Soruid_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.SORUID";
            Bos_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.BOS";
            Dogru_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.DOGRU";
            Yanlis_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.YANLIS";
            Puan_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.PUAN";
//----------------------------------------------------------------------------------------------------
        }
        // The interstitial always uses tamrekID5, whatever gecisReklamId was set to above. The ads
        // flag is read first, so that a stored ADS_KEY stops these requests.
        ReklamDurum = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(ADS_KEY, 0);
        mAdView = findViewById(R.id.ad_view);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.tamrekID5));
        if (ReklamDurum == 0) {
            bannerreklamistek();
        reklamistek();
        }



        // One player is created here, replayed with start() on every transition and released in
        // onDestroy.
        gecisses = MediaPlayer.create(this, R.raw.gecisses);
        ssoru = findViewById(R.id.btn_ssoru);
        osoru = findViewById(R.id.btn_osoru);
        duzsoru = findViewById(R.id.btn_duzsoru);

        soruView = findViewById(R.id.soruView);
        //buton atamaları
        a = findViewById(R.id.btn_a);
        b = findViewById(R.id.btn_b);
        c = findViewById(R.id.btn_c);
        d = findViewById(R.id.btn_d);

        // Plain letters in the same form as the cevap column, so a choice can be compared with the
        // correct answer by equals.
        cevapa = "a";
        cevapb = "b";
        cevapc = "c";
        cevapd = "d";

        // The loading dialog's callback runs a second later, after onCreate returns, so the editor
        // and the stored values below are ready before the intro dialog's buttons can be used.
        procesBar();
        //reklam değeri al
//---------------------------------------------------------------------------------------------------------
        //set shared preferences
        editor = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).edit();

        //get shared preferences
        Log.w("reklam", "İşaret Durum kodu:" + ReklamDurum);
        // Each read uses the MAIN_KEY file; a key that was never written yields 0.
        LevelVeri = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Puan_KEY, 0);
        D_Sayac = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Sayac_KEY, 0);
        D_Soruid = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Soruid_KEY, 0);
        D_Boss = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Bos_KEY, 0);
        D_Dogrus = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Dogru_KEY, 0);
        D_Yanliss = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Yanlis_KEY, 0);
        Log.w("devam kayıtları", "sayac:" + D_Sayac + "boş:" + D_Boss + "doğru:" + D_Dogrus + "yanlış:" + D_Yanliss);
//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
        //btn ayarlar
        pasif();
        osoru.setVisibility(View.GONE);
        duzsoru.setVisibility(View.GONE);
        ssoru.setVisibility(View.GONE);


        //siradaki soruya geçen buton
        ssoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reklamSwitch=true;
                // The back button is enabled only past id 1. ileriGeriKont runs before
                // soruDegistir, so it still sees the previous question's verilenCevap and
                // isaretDurum before soruDegistir clears them.
                if (soruid > 1){
                    osoru.setEnabled(true);
                }
                ileriGeriKont();
//-------------------------------------------------------------
                soruDegistir();
                //sayaç soru sayısını geçtiyse testi bitir
                if (sayac > sSayisi && isaretDurum!=3) {
                    kont();
                } else if(sayac > sSayisi && isaretDurum==3){
                    YanlisGoster();
                }
            }

        });
        osoru.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Steps back one id and one position; the button is disabled at id 1 or lower, so
                // these taps stop there.
                soruid--;
                sayac--;
                reklamSwitch=true;
                if (soruid <= 1){
                    osoru.setEnabled(false);
                }
                // Restores the "next question" label when going back below the last question.
                if(soruid<sSayisi){
                    ssoru.setText(R.string.sonraki_soru);
                }
                soruDegistir();
                ileriGeriKont();
            }

        });
        duzsoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the earlier answer back out of the score: a match with cevap lowers
                // dogrus, anything else lowers yanliss. verilenCevap must hold an answer here,
                // since equals is called on it.
                if (verilenCevap.equals(cevap)) {
                    dogrus--;
                } else if (!verilenCevap.equals(cevap)) {
                    yanliss--;
                }
                verilenCevap=null;
                // 0 marks the question as cleared, and ileriGeriKont treats that as blank.
                isaretDurum=0;

                aktif();
                renkSifirla();
                CevapGuncelle();
            }

        });
    }

    //CEVAP BUTONLARI AYARLARI
    public void seceneklerBTN(View view) {

        //------Geçiş sesi
        gecisses.start();
        // Takes the tapped option view, marks it with btn_sec, then locks all four options so a
        // second tap cannot be scored twice.
        view.setBackgroundResource(R.drawable.btn_sec);
        pasif();
        // Only one of the four id checks can match. Example: cevap is "c" and b is tapped, so
        // verilenCevap is "b", yanlisIse runs, c turns green, b turns red and yanliss becomes 1.
        if (view.getId() == R.id.btn_a) {
            verilenCevap = cevapa;
            if (verilenCevap.equals(cevap)) {
                dogruIse();
            } else {
                yanlisIse();
            }
        }
        if (view.getId() == R.id.btn_b) {
            verilenCevap = cevapb;
            if (verilenCevap.equals(cevap)) {
                dogruIse();
            } else {
                yanlisIse();
            }
        }
        if (view.getId() == R.id.btn_c) {
            verilenCevap = cevapc;
            if (verilenCevap.equals(cevap)) {
                dogruIse();

            } else {
                yanlisIse();
            }
        }
        if (view.getId() == R.id.btn_d) {
            verilenCevap = cevapd;
            if (verilenCevap.equals(cevap)) {
                dogruIse();
            } else {
                yanlisIse();
            }
        }
        // The correction button is decided after isaretDurum has been set by dogruIse or
        // yanlisIse; kont then may end the round and start the result flow.
        CevapKayit();
        duzAktifMi();

        kont();
        //bu butonlar ssoru butonuna basılmadan önce yok olacak
        osoru.setVisibility(View.GONE);
        duzsoru.setVisibility(View.GONE);
        ssoru.setVisibility(View.GONE);
    }

    /**
     * Decides whether the correction button is usable. With gosterDurum true, a wrong answer (2)
     * enables it and a correct one (1) leaves it disabled; after the round ends duzDurum is false
     * and it is always disabled.
     */
    private void duzAktifMi() {
        //-----------------------Düzeltme butonu aktifleştir-----------
        if (duzDurum && gosterDurum && isaretDurum==2) {
            duzsoru.setEnabled(true);
        }else if (duzDurum && !gosterDurum && isaretDurum!=0 ){
            duzsoru.setEnabled(true);
        }else
        {
            duzsoru.setEnabled(false);
        }
        //----------------------------------------------------------------
    }

    //----------------Boş,doğru,yanlış---------------
    public void bosIse() {
        // Marks the question blank and counts it.
        isaretDurum=0;
        boss++;
    }

    /**
     * Counts a correct answer and paints the correct option green.
     */
    public void dogruIse() {
        isaretDurum=1;
        dogrus++;
        dogruCvpBul();
    }

    /**
     * Counts a wrong answer; green is applied to the correct option, then red to the chosen one,
     * and the two are different buttons here, so both colors show.
     */
    public void yanlisIse() {
        isaretDurum=2;
        yanliss++;
        dogruCvpBul();
        yanlisCvpBul();
    }
    /**
     * Reached from ssoru when isaretDurum is 3; it ends the round the same way kont does, but only
     * when sayac is strictly above sSayisi.
     */
    public void YanlisGoster(){
        if (sayac > sSayisi && sayac >= sSayisi) {
            PuanKayit();
            testbitti = true;
            //geçti mi
            if (dogrus >= sG) {
                testbitti = true;
                Log.i("KONT", "geçiş seviyesi:" + sG);
                gectiDurum = true;
                // Result text: a newline, then score (correct times 2), correct, wrong and blank
                // counts, each on its own line. Example: one correct answer gives "\n2\n1\n0\n0".
                TestSonuRek("\n" + dogrus * 2 + "\n" + dogrus+ "\n" + yanliss + "\n" + boss);
            } else {
                gectiDurum = false;
                TestSonuRek("\n" + dogrus * 2 + "\n" + dogrus+ "\n" + yanliss + "\n" + boss);
            }
        }
    }


    /**
     * Ends the round once sayac reaches sSayisi. Example: sayac 1 and sSayisi 1 gives 1 >= 1, so
     * the score is saved and, with dogrus 1 >= sG 1, the round counts as passed.
     */
    public void kont() {
        if (sayac >= sSayisi) {
            //Puan Kayıt
            PuanKayit();
            testbitti = true;
            //geçti mi
            if (dogrus >= sG) {
                testbitti = true;
                Log.i("KONT", "geçiş seviyesi:" + sG);
                gectiDurum = true;
                TestSonuRek("\n" + dogrus * 2 + "\n" + dogrus+ "\n" + yanliss + "\n" + boss);
            } else {
                gectiDurum = false;
                TestSonuRek("\n" + dogrus * 2 + "\n" + dogrus+ "\n" + yanliss + "\n" + boss);
            }

        }
    }

    //reklam oluşturma
    public void TestSonuRek(final String sonucMesaj) {
        // Locks every button, then shows a waiting dialog for two seconds, which gives the
        // interstitial time to finish loading before the check.
        ssoru.setEnabled(false);
        osoru.setEnabled(false);
        duzsoru.setEnabled(false);
        pasif();
        Log.w("biten bölüm", "test sonu=");
        pd = new ProgressDialog(this);
        pd.setMessage("Bekleyin ...");
        pd.show();
        Handler handler=new Handler();
        // A Handler built without a looper posts to the calling thread's looper, which here is the
        // UI thread, so the views can be touched in run().
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pasif();
                Log.w("rek olay", "rek çağrıldı");
                // Both branches dismiss the waiting dialog. If the ad is loaded it is shown, and
                // the result dialog comes later from onAdClosed; otherwise a new ad is requested
                // and the result dialog opens at once.
                if (mInterstitialAd.isLoaded()) {
                    Log.w("rek olay", "rek yüklenmiş");
                    pd.dismiss();
                    mInterstitialAd.show();
                } else {
                    Log.w("rek olay", "rek yüklenmemiş");
                    pd.dismiss();
                    reklamistek();
                    dialogViewSonuc(sonucMesaj);
                }

                // The listener is attached after show() but still receives later callbacks such as
                // close; onAdClosed requests the next ad and then opens the result dialog with the
                // captured message.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.w("rek cevapIsaretDurum", "rek yüklendi");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdOpened() {
                        Log.w("rek olay", "rek gösterildi");
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClicked() {
                        Log.w("rek olay", "rek tıklandı");
                    }

                    @Override
                    public void onAdClosed() {

                            Log.w("rek olay", "rek kapatıldı");
                            reklamistek();

                        dialogViewSonuc(sonucMesaj);
                    }
                });



            }
        }, 2000);
    }

    /**
     * Builds the result dialog from dialog_sonuc; touches outside it do not close it, and the
     * passed or failed branch picks which extra button is shown.
     */
    public void dialogViewSonuc(String sonucMesaj){
        //Dialog oluşturuyoruz
        final Dialog dialogSonucMessage = new Dialog(GununSorusu.this);
            dialogSonucMessage.setContentView(R.layout.dialog_sonuc);

            dialogSonucMessage.setCanceledOnTouchOutside(false);
            //View Elemanlarını Tanımlıyoruz
            ImageView iconView = dialogSonucMessage.findViewById(R.id.dialogIconView);
            TextView titleView = dialogSonucMessage.findViewById(R.id.dialogTitle);
            cevaplarimBtn = dialogSonucMessage.findViewById(R.id.dialogCevaplarimBtn);
            anasayfaBtn = dialogSonucMessage.findViewById(R.id.dialogHomeBtn);

        anime = dialogSonucMessage.findViewById(R.id.dialogAnimationView);
        FrameLayout frameLayout = dialogSonucMessage.findViewById(R.id.frameLayout);
            screenshotMSG = dialogSonucMessage.findViewById(R.id.dialogMessage);
            paylasBtn = dialogSonucMessage.findViewById(R.id.dialogGizleBtn);
            TextView sonuc_txt = dialogSonucMessage.findViewById(R.id.sonuc_txt);

        // The multi-line message built by kont or YanlisGoster is shown as it is.
        sonuc_txt.setText(sonucMesaj);
            screenshotMSG.setVisibility(View.GONE);
            cevaplarimBtn.setVisibility(View.GONE);
            paylasBtn.setVisibility(View.GONE);

        // Passed shows the animation, the trophy and a button that closes the dialog; failed shows
        // the lamp and a button that restarts the quiz.
        if (gectiDurum){
                anime.setVisibility(View.VISIBLE);
                titleView.setText("Tebrikler !");
                iconView.setImageResource(R.drawable.kupa);
                cevaplarimBtn.setVisibility(View.VISIBLE);
                cevaplarimBtn.setText("SORUYA BAK");
            } else {
                anime.setVisibility(View.INVISIBLE);
                titleView.setText("Üzgünüm !");
                iconView.setImageResource(R.drawable.lamp);
                paylasBtn.setVisibility(View.VISIBLE);
                paylasBtn.setText("TEKRAR ÇÖZ");
            }

            // Only closes the dialog, which leaves the colored question on screen to look at.
            cevaplarimBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //Dialog kapat
                dialogSonucMessage.dismiss();
            }
        });
            anasayfaBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    gecisses.start();
                    //Anasayfaya dön
                    Intent intent = new Intent(GununSorusu.this, MainActivity.class);
                    startActivity(intent);
                    //Dialog kapat
                    dialogSonucMessage.dismiss();
                }
            });
            // Starts a new instance of this activity, which picks its question id again through
            // soru_id_al; the current instance is not finished here.
            paylasBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //tekrar çöz testi
                    Intent intent = new Intent(GununSorusu.this, GununSorusu.class);
                    startActivity(intent);
                    //Dialog kapat
                    dialogSonucMessage.dismiss();
                }
            });

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogSonucMessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSonucMessage.show();
    }

    //Geçir ve yazdır ayarları
    public void soruDegistir() {
        // Questions shown after the round ended get isaretDurum 3, which ssoru uses to route to
        // YanlisGoster.
        if (testbitti==false){
        isaretDurum=-1;
        }else {
        isaretDurum=3;
        }
        verilenCevap=null;
        //--------Geçiş Sesi
        gecisses.start();
        //---------------------
        renkSifirla();
        aktif();
        // Loading runs last, after the colors are reset and the options enabled, so the new
        // question starts in a neutral state.
        veriCek();

        Log.i("soru değiştir.","soru id="+soruid);
    }

    //veriçek
    public void veriCek() {
        osoru.setVisibility(View.GONE);
        duzsoru.setVisibility(View.GONE);
        ssoru.setVisibility(View.GONE);

        // Ids 0 and -1 skip loading and leave the previous image and cevap in place.
        if (soruid != -1 && soruid != 0) {
            // Locals shadow the fields of the same names. Order matters: test_no_cek also sets the
            // test_soru_no field that soru_cek uses in its query.
            int test_no=test_no_cek(soruid);
            String tb_adi=tb_adi_cek(test_no);
            soru_cek(tb_adi);
        }
    }

    /**
     * Restores the neutral background on all four options.
     */
    public void renkSifirla() {
        a.setBackgroundResource(R.drawable.btn);
        b.setBackgroundResource(R.drawable.btn);
        c.setBackgroundResource(R.drawable.btn);
        d.setBackgroundResource(R.drawable.btn);
    }

    /**
     * Locks all four options; every answer and the end of the round call this.
     */
    public void pasif() {
        a.setEnabled(false);
        b.setEnabled(false);
        c.setEnabled(false);
        d.setEnabled(false);
        Log.w("button", "pasif durumda");
    }

    /**
     * Unlocks all four options.
     */
    public void aktif() {
        a.setEnabled(true);
        b.setEnabled(true);
        c.setEnabled(true);
        d.setEnabled(true);
        Log.w("button", "aktif durumda");

    }



    public void soruDurum(){
    }

    /**
     * Restores a question's state when moving between questions, with four cases: not answered,
     * left blank, answered before the end, and reviewed after the end.
     */
    public void ileriGeriKont(){
        CevapKayitGoster();
        if (verilenCevap==null && testbitti==false && isaretDurum!=0){
            aktif();
            Log.w("çözülmemiş","secenekler aktif");
        }else if (verilenCevap==null && testbitti==false && isaretDurum==0)
        {
            // A question left blank is taken back out of the blank count when it is revisited, so
            // answering it again is not counted twice.
            boss--;
            aktif();
            Log.w("boş bırakılmış","secenekler aktif");
        }else if (verilenCevap!=null && testbitti==false){
            // An answered question stays locked and gets its colors back; duzAktifMi then decides
            // whether correction is allowed.
            pasif();
            secilmisCvpBul();
            yanlisCvpBul();
            dogruCvpBul();
            duzAktifMi();
            Log.w("çözülmüş","secenekler pasif");
        }else if (testbitti){
            // After the round ends correction is switched off, and the stored isaretDurum picks
            // the coloring; the three values are exclusive, so at most one branch runs.
            duzDurum=false;
            pasif();
            if (isaretDurum==0){
                bosCvpBul();
                Log.w("boşmuş","bos cevap bul çağrıldı");
            }if(isaretDurum==1){
                dogruCvpBul();
                Log.w("doğru","doğru cevap bul çağrıldı");
            }if(isaretDurum==2){
                dogruCvpBul();
                yanlisCvpBul();
                Log.w("yanlışmış","doğru ve yanlış cevap bul çağrıldı");
            }
        }
    }

    /**
     * Used only when gosterDurum is false; it marks the chosen option without revealing whether it
     * was right. The else-if chain colors at most one button.
     */
    public void secilmisCvpBul(){

        if (gosterDurum==false){
            if (cevapa.equals(verilenCevap)){
                a.setBackgroundResource(R.drawable.btn_sec);
            } else if (cevapb.equals(verilenCevap)){
                b.setBackgroundResource(R.drawable.btn_sec);
            }else if (cevapc.equals(verilenCevap)) {
                c.setBackgroundResource(R.drawable.btn_sec);
            }else if (cevapd.equals(verilenCevap)){
                d.setBackgroundResource(R.drawable.btn_sec);
            }
        }
    }
    /**
     * Paints the option whose letter equals cevap green; a null or unknown cevap matches none, so
     * nothing is painted.
     */
    public void dogruCvpBul(){

        if (gosterDurum){
            //eğer cevaplara bakmaksa true
            if (cevapa.equals(cevap)){
                a.setBackgroundResource(R.drawable.yesil_btn);
            } else if (cevapb.equals(cevap)){
                b.setBackgroundResource(R.drawable.yesil_btn);
            }else if (cevapc.equals(cevap)) {
                c.setBackgroundResource(R.drawable.yesil_btn);
            }else if (cevapd.equals(cevap)){
                d.setBackgroundResource(R.drawable.yesil_btn);
            }
        }

    }
    /**
     * Paints the chosen option red; with verilenCevap null no button matches.
     */
    public void yanlisCvpBul(){
        if (gosterDurum){
            //eğer cevaplara bakmaksa true
            if (cevapa.equals(verilenCevap)){
                a.setBackgroundResource(R.drawable.kirmizi_btn);
            } else if (cevapb.equals(verilenCevap)){
                b.setBackgroundResource(R.drawable.kirmizi_btn);
            }else if (cevapc.equals(verilenCevap)) {
                c.setBackgroundResource(R.drawable.kirmizi_btn);
            }else if (cevapd.equals(verilenCevap)){
                d.setBackgroundResource(R.drawable.kirmizi_btn);
            }
        }
    }
    /**
     * Marks the correct option of a blank question with bos_btn instead of green.
     */
    public void bosCvpBul(){
        if (gosterDurum){
            //eğer cevaplara bakmaksa true
            if (cevapa.equals(cevap)){
                a.setBackgroundResource(R.drawable.bos_btn);
            } else if (cevapb.equals(cevap)){
                b.setBackgroundResource(R.drawable.bos_btn);
            }else if (cevapc.equals(cevap)) {
                c.setBackgroundResource(R.drawable.bos_btn);
            }else if (cevapd.equals(cevap)){
                d.setBackgroundResource(R.drawable.bos_btn);
            }
        }
    }

// +++++++++++++++++++++++++++banner - reklam++++++++++++++++++++++++++++

    private void bannerreklamistek() {
        // The flag is checked again here because reklamistek is also called from the result flow,
        // not only from onCreate.
        if (ReklamDurum==0){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }
    private void reklamistek(){
        if (ReklamDurum==0){
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

    }
    /**
     * The banner is paused before the activity pauses, resumed after it resumes, and destroyed
     * before the activity is destroyed.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The player cannot be started after release, so nothing may call gecisses.start() once
        // this has run.
        gecisses.release();
        super.onDestroy();
    }

    /**
     * Saves dogrus*2 only when it beats the stored best. Example: stored 0 and one correct answer
     * gives 2 > 0, so 2 is written; on a later run stored 2 and 2 < 2 is false, so nothing is
     * written. commit writes synchronously.
     */
    public void PuanKayit(){
        if (LevelVeri < dogrus*2){
            //put int
            editor.putInt(Puan_KEY, dogrus*2);

            editor.commit();

            Log.w("Puan kayıt olay","başarılı");
        }
    }

    /**
     * Saves the progress counters and the current id in one commit. The last log prints the D_
     * snapshots taken in onCreate, not the values just written.
     */
    public void devamKayit(){
        Log.w("devam","sayac:"+sayac+"boş:"+boss+"doğru:"+dogrus+"yanlış:"+yanliss);
        editor.putInt(Sayac_KEY, sayac);
        editor.putInt(Soruid_KEY, soruid);
        editor.putInt(Bos_KEY, boss);
        editor.putInt(Dogru_KEY, dogrus);
        editor.putInt(Yanlis_KEY, yanliss);
        editor.commit();
        Log.w("Devam kayıt olay","başarılı");
        Log.w("devam kayıt","sayac:"+D_Sayac+"boş:"+D_Boss+"doğru:"+D_Dogrus+"yanlış:"+D_Yanliss);
    }

    /**
     * Writes zeros for every progress key, then reads them back so the D_ snapshots match what is
     * stored.
     */
    public void devamKayitSifirla(){
        //put int
        editor.putInt(Sayac_KEY, 0);
        editor.putInt(Soruid_KEY, 0);
        editor.putInt(Bos_KEY, 0);
        editor.putInt(Dogru_KEY, 0);
        editor.putInt(Yanlis_KEY, 0);
        editor.commit();
        D_Sayac = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Sayac_KEY, 0);
        D_Soruid = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Soruid_KEY, 0);
        D_Boss = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Bos_KEY, 0);
        D_Dogrus = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Dogru_KEY, 0);
        D_Yanliss = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Yanlis_KEY, 0);
        Log.w("Devam kayıt olay","Sıfırlandı");
        Log.w("devam sıfırlama","sayac:"+D_Sayac+"boş:"+D_Boss+"doğru:"+D_Dogrus+"yanlış:"+D_Yanliss);
    }


    //procesbar
    public void procesBar(){
        // The navigation buttons stay disabled while the loading dialog shows; after one second it
        // closes and the intro dialog opens.
        ssoru.setEnabled(false);
        osoru.setEnabled(false);
        duzsoru.setEnabled(false);
        pd = new ProgressDialog(this);
        pd.setMessage("Yükleniyor ...");
        pd.show();
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pd.dismiss();
                dialogViewSoru();
            }
        }, 1000);
    }
    public void procesBarRek() {

    }
    public void CevapKayitSayisi(){

    }
    public void CevapKayitSil(){

    }
    public void CevapKayit(){

    }
    public void CevapGuncelle(){

    }
    public void CevapKayitGoster(){

    }


    /**
     * Intro dialog from dialog_soru; its continue button is hidden, so the only choices are going
     * home or starting fresh.
     */
    public void dialogViewSoru(){

        //Dialog oluşturuyoruz
        final Dialog dialogGirisMessage = new Dialog(GununSorusu.this);

        dialogGirisMessage.setContentView(R.layout.dialog_soru);

        dialogGirisMessage.setCanceledOnTouchOutside(false);
        //View Elemanlarını Tanımlıyoruz
        TextView textView = dialogGirisMessage.findViewById(R.id.dialogMessage);
        Button anasayfa = dialogGirisMessage.findViewById(R.id.dialogHomeBtn);
        Button basla = dialogGirisMessage.findViewById(R.id.dialogBaslaBtn);
        Button devam = dialogGirisMessage.findViewById(R.id.dialogDevamBtn);

//Anasayfa butonu tıklandığında
        anasayfa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //Anasayfaya dön
                Intent intent = new Intent(GununSorusu.this, MainActivity.class);
                startActivity(intent);
                //Dialog kapat
                dialogGirisMessage.dismiss();
            }
        });
        // devam butonu gizleniyor
        devam.setVisibility(View.GONE);
        basla.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ssoru.setEnabled(true);
                aktif();
                testbitti=false;
                // sayac becomes 1, which equals sSayisi, so kont ends the round on the first
                // answer. Saved progress is cleared before soruDegistir loads the question.
                sayac=1;
                //-----------------------devamkayitsıfırla
                devamKayitSifirla();
                //---------------------------------------
                      CevapKayitSayisi();
                      CevapKayitSil();
                        Log.w("db olay", "çözülmemiş test başlatılıyor");

                CevapKayitSayisi();
                soruDegistir();

                //Dialog kapat
                dialogGirisMessage.dismiss();
            }
        });
        textView.setText("Günün sorusunu çözerken düzeltme ve boş bırakma hakkınız yoktur.");

        //dialog köşelerini şeffaf yapıyor
        dialogGirisMessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGirisMessage.show();

    }

    //------------------Veri çekme-------------------------
    public void soru_id_al() {
        // Uses the stored id when ID_KEY exists; otherwise nextInt(950)+1 gives an id from 1 to
        // 950. The random number is drawn even when the stored id is used.
        Random random = new Random();
        soruid = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(ID_KEY, random.nextInt(950) + 1);
        Log.w("kayıtlı soru id çek", ".....");
        Log.w("soru id al", "fonks. çalıştı soru_sayac_id:" + soruid);
    }


    @Override
    public void onBackPressed() {
        // Opens the main screen, plays the transition sound, then lets the default handling finish
        // this activity.
        Intent intent = new Intent(GununSorusu.this, MainActivity.class);
        startActivity(intent);
        gecisses.start();
        super.onBackPressed();
    }

    /**
     * Looks up the question id in sorular and returns its test_no, also storing test_soru_no in a
     * field for soru_cek.
     */
    public int test_no_cek(int soru_id) {
        //veri çekmek için database gerekiyor
        //database nesnemizi kurguluyoruz mDBHelper değişkeni DatabaseHelper sınıfı türünden
        //yeni bir Database  yaratıyoruz;
        mDBHelper = new DatabaseHelper(this);
        //readable database tipinde db nesneli altında database erişimi sağlıyoruz
        db = mDBHelper.getReadableDatabase();

        try {
            //Cursor çekilen verileri tutuyor
            Cursor cursor3;
            String[] columns01 = {BaseColumns._ID, "test_no", "test_soru_no" };

            // The id is passed as a bound string argument for the "_id = ?" selection.
            String[] args = new String[] {
                    "" + soru_id };
            //cursor3 nesnesine aşağıdaki sorgunun sonucu dönecek
            cursor3 = db.query("sorular", //tablo adı
                    columns01, //column index kullanabilmek için columns_index tanımladık
                    BaseColumns._ID + " = ?",
                    args, null, null, null);

            cursor3.getCount();

            // The loop keeps the values of the last matching row; with no match the fields keep
            // their earlier values, 0 at first.
            while (cursor3.moveToNext()) { // Boş satır gelene kadar
                test_no = cursor3.getInt(cursor3.getColumnIndex("test_no"));
                test_soru_no = cursor3.getInt(cursor3.getColumnIndex("test_soru_no"));

            }
            Log.i("Sorular test_no:","" + test_no);
            cursor3.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("veri çek hata", "try catch");
            Intent intent = new Intent(GununSorusu.this, GununSorusu.class);
            startActivity(intent);
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();

        return test_no;
    }

    /**
     * Maps a test_no to its table name in testler and returns it through the tb_adi field.
     */
    public String tb_adi_cek(int test_no) {

        //veri çekmek için database gerekiyor
        //database nesnemizi kurguluyoruz mDBHelper değişkeni DatabaseHelper sınıfı türünden
        //yeni bir Database  yaratıyoruz;
        mDBHelper = new DatabaseHelper(this);
        //readable database tipinde db nesneli altında database erişimi sağlıyoruz
        db = mDBHelper.getReadableDatabase();
        Log.i("test tablosu test_no", "" + test_no);
        try {
            //Cursor çekilen verileri tutuyor
            Cursor cursor2;
            //testler
            String[] columns01 = {BaseColumns._ID, "tablo_adi" };

            String[] args = new String[] {
                    "" + test_no };
            //cursor nesnesine aşağıdaki sorgunun sonucu dönecek
            cursor2 = db.query("testler", //tablo adı
                    columns01, //column index kullanabilmek için columns_index tanımladık
                    BaseColumns._ID + "=?", args, null, null, null);

            cursor2.getCount();
            //Kayıt var mı kontrolü
            while (cursor2.moveToNext()) { // Boş satır gelene kadar

                // With no matching row tb_adi keeps its earlier value, which is null before the
                // first successful lookup.
                tb_adi = cursor2.getString(cursor2.getColumnIndex("tablo_adi"));
            }

            Log.i("testler tablo_adi:",""+tb_adi);

            cursor2.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("veri çek hata", "try catch");
            Intent intent = new Intent(GununSorusu.this, GununSorusu.class);
            startActivity(intent);
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();
        return tb_adi;
    }

    /**
     * Reads the question image and answer from the table named adi, choosing the row by the
     * test_soru_no field that test_no_cek set.
     */
    public void soru_cek(final String adi) {
        //veri çekmek için database gerekiyor
        //database nesnemizi kurguluyoruz mDBHelper değişkeni DatabaseHelper sınıfı türünden
        //yeni bir Database  yaratıyoruz;
        mDBHelper = new DatabaseHelper(this);
        //readable database tipinde db nesnemiz altında database erişimi sağlıyoruz
        db = mDBHelper.getReadableDatabase();
        Log.i(adi + " tablosu test soru no:", "" + test_soru_no);
        try {
            //Cursor çekilen verileri tutuyor
            Cursor cursor2;
            // Cursor 2 Elemanlı olarak  cursor2 ismiyle tanımladık
            String[] columns01 = {"images", "cevap" };

            String[] args = new String[] {
                    "" + test_soru_no };
            //cursor2 nesnesine aşağıdaki sorgunun sonucu dönecek
            cursor2 = db.query(adi, //tablo adı
                    columns01, //column index kullanabilmek için columns_index tanımladık
                    "test_soru_no=?", args, null, null, null);

            cursor2.getCount();

            Log.i(adi + " tablosu test_soru_no:", "" + test_soru_no);
            while (cursor2.moveToNext()) { // Boş satır gelene kadar
                // The image is stored as a blob and decoded in memory; BitmapFactory returns null
                // when the bytes cannot be decoded.
                byte[] bytes = cursor2.getBlob(cursor2.getColumnIndex("images"));
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                soruView.setImageBitmap(bitmap);
                // The answer letter replaces cevap, which the option handlers and coloring helpers
                // compare against.
                cevap = cursor2.getString(cursor2.getColumnIndex("cevap"));
                Log.e("query işlem c", "cevap :" + cevap);
            }
            Log.i("cevap:", "" + cevap);
            cursor2.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("veri çek hata", "try catch");
            Intent intent = new Intent(GununSorusu.this, GununSorusu.class);
            startActivity(intent);
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();
    }


}
