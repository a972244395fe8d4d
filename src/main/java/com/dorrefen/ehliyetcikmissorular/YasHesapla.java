/*
 * Computes an age from a date picked in a dialog and shows it on screen and in a result dialog,
 * with ads in between. onCreate reads the ad flag ReklamDurum from shared preferences and, when it
 * is 0, requests a banner and an interstitial; tapping the date text opens a date picker whose
 * listener passes the picked date and today to DateCalculator.calculateAge. yasSonuc then shows a
 * wait dialog for 2 seconds and either shows a loaded interstitial, whose close handler opens the
 * result dialog, or opens the result dialog at once. The result dialog leads to the main screen,
 * back to this screen, or to EhliyetTablo.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class YasHesapla extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    private TextView mDisplayDate;
    private DatePickerDialog.OnDateSetListener mDateSetListener;

    AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * Ad flag read once in onCreate; only 0 lets the banner and interstitial requests go out, so
     * any other stored value turns ads off for this screen.
     */
    int ReklamDurum=0;
    private ProgressDialog pd;
    /**
     * Created with the activity on the main thread, so the delayed task in yasSonuc runs on the UI
     * thread and may touch views and dialogs.
     */
    private final Handler handler = new Handler();

    private String ADS_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ADS_KEY";
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yas_hesapla);

        editor = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).edit();
        // A missing key reads as 0, so ads stay on until some other value is stored under ADS_KEY.
        ReklamDurum = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(ADS_KEY, 0);
        Log.w("reklam","İşaret Durum kodu:"+ReklamDurum);

        mAdView = findViewById(R.id.ad_view);
        mInterstitialAd = new InterstitialAd(this);
        // The unit id is set here, ahead of any loadAd call on this interstitial.
        mInterstitialAd.setAdUnitId(getString(R.string.tamrekID_other));


        if (ReklamDurum==0){
            bannerreklamistek();  //Banner
            reklamistek(); //Geçiş Reklamı
        }



        mDisplayDate =findViewById(R.id.Date);
        mDisplayDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // The picker opens on today; Calendar.MONTH is 0-based, the same form
                // DatePickerDialog takes and returns, so no shift is needed either way.
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                // mDateSetListener is read when the tap happens, which is after onCreate has
                // assigned it further down.
                DatePickerDialog dialog = new DatePickerDialog(
                        YasHesapla.this,
                        android.R.style.Theme_Holo_Light_Dialog,
                        mDateSetListener, //Todo : Seçilenleri döndüren olay
                        year,month,day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

            }
        });

        mDateSetListener = new DatePickerDialog.OnDateSetListener() { //Todo : Tarih seçim işlemleri burdan organize edilir.
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                Calendar birthdate = Calendar.getInstance();
                // Only the date fields are set; the time of day keeps the current time, as it does
                // in today.
                birthdate.set(year,month, day);
                Calendar today = Calendar.getInstance();

                DateCalculator diff = DateCalculator.calculateAge(birthdate, today);
                //Todo : Gün, ay, yıl farkının hesaplanma işlemi bitti.

                String finalSonuc;

                // For a difference of 25 years, 3 months and 10 days this gives "Yaşınız: 25", a
                // blank line, then "Doğduğunuz 25 Yıl 3 Ay 10 Gün olmuştur."
                finalSonuc = "Yaşınız: " + diff.getYear() + "\n\n" + "Doğduğunuz "
                        + diff.getYear() + " Yıl " + diff.getMonth() + " Ay " + diff.getDay() + " Gün olmuştur.";

                System.out.println(diff.getYear());
                mDisplayDate.setText(finalSonuc);

                String yearResult = String.valueOf(diff.getYear());
                String monthResult = String.valueOf(diff.getMonth());
                String daysResult = String.valueOf(diff.getDay());

                // The parts go on as strings; yasSonuc holds them through the wait and hands them
                // to the result dialog.
                yasSonuc(yearResult,monthResult,daysResult);


            }
        };
    }
    /**
     * The year, month and day come as passed from onDateSet.
     * Touching outside does not close the dialog, so one of the three buttons must be used.
     */
    public void dialogViewYas(String yil,String ay,String gun){
        final Dialog dialogSonucMessage = new Dialog(this);
        dialogSonucMessage.setContentView(R.layout.dialog_yas);
        dialogSonucMessage.setCanceledOnTouchOutside(false);

        Button anaBtn =dialogSonucMessage.findViewById(R.id.dialogAnaBtn);
        Button tekrarCoz =dialogSonucMessage.findViewById(R.id.dialogTekrar);
        Button ehliyetSiniflari =dialogSonucMessage.findViewById(R.id.dialogEhliyetSinifBtn);

        TextView yasSonucText = dialogSonucMessage.findViewById(R.id.yas_sonuc_txt);

        // The year is used twice, matching the screen text above: once as the age, once in the
        // breakdown.
        yasSonucText.setText(yil+"\n\n"+yil + " yıl "+ay+" Ay "+gun+" gün önce doğdunuz");



        anaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main screen is started before the dialog is dismissed; this activity is not
                // finished here.
                Intent intent= new Intent(YasHesapla.this,MainActivity.class);
                startActivity(intent);
                dialogSonucMessage.dismiss();
            }
        });
        tekrarCoz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog, leaving the date text tappable so another date can be
                // picked.
                dialogSonucMessage.dismiss();
            }
        });
        ehliyetSiniflari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(YasHesapla.this,EhliyetTablo.class);
                startActivity(intent);
                dialogSonucMessage.dismiss();
            }
        });

        dialogSonucMessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSonucMessage.show();
    }
    /**
     * Each call replaces pd with a new wait dialog and posts its own 2-second task.
     */
    public void yasSonuc(String yil,String ay,String gun){

        //Reklam

        //Todo : Progress bar başlatma
        Log.w("Yaş Hesapla Progress","Reklam gelecek");
        pd = new ProgressDialog(YasHesapla.this);
        pd.setMessage("Bekleyin ...");
        pd.show();

        //Todo : 2 Saniye sonra reklamın çağrılması, bu arada bekleme ekranı
        // When ReklamDurum is non-zero nothing is ever loaded, so isLoaded() is false and the
        // dialog still appears after the 2 s wait.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.w("rek olay","rek çağrıldı");
                // The interstitial requested in onCreate or after an earlier close may have loaded
                // by now; if so it is shown and the result waits for onAdClosed, otherwise a fresh
                // load starts and the result shows at once.
                if (mInterstitialAd.isLoaded()) { //Todo : Reklam yüklüyse içeri girecek.
                    Log.w("rek olay","rek yüklenmiş");
                    pd.dismiss();
                    mInterstitialAd.show();
                } else {
                    Log.w("rek olay","rek yüklenmemiş");
                    pd.dismiss();
                    reklamistek(); //Geçiş Reklamı
                    dialogViewYas(yil, ay, gun); //Todo : Reklam yüklenmemişse direk sonucu gösterir.
                }

                //Todo : Reklam kapattıktan sonra.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() { //ReklamYüklendi
                        Log.w("rek cevapIsaretDurum","rek yüklendi");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdOpened() {
                        Log.w("rek olay","rek gösterildi");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.w("rek olay","rek tıklandı");

                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    // The next load starts first, so a later pick can find an ad ready, then the
                    // result for this pick's values is shown.
                    @Override
                    public void onAdClosed() {
                        Log.w("rek olay","rek kapatıldı");
                        reklamistek();//TODO : Reklam yenilerin hazırlanmaya başlaması
                        dialogViewYas(yil, ay, gun); //Todo : Reklam kapanışında sonuç gösterilir

                    }
                });
            }
        }, 2000);   //2 seconds

    }
    //Reklam banner istek
    private void bannerreklamistek() {
        //BANNER
        if (ReklamDurum==0){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    //Reklam tam ekran istek
    private void reklamistek() {
        // Every load goes through this check, so the close and not-loaded paths add no requests
        // when ads are off.
        if (ReklamDurum==0){
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }


    }

    @Override
    public void onPause() { //Banner Reklamı
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {//Banner Reklamı
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() { //Banner Reklamı
        if (mAdView != null) {
            mAdView.destroy();
        }
        // A screen left during the wait drops the pending result and its wait dialog.
        handler.removeCallbacksAndMessages(null);
        // pd stays null until the first yasSonuc call, so a screen left before any date was picked
        // has no dialog to dismiss.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() { //Todo : Geri tuşuna basınca ana ekrana dönülür
        // MainActivity is started before the default back handling finishes this screen.
        Intent intent = new Intent(YasHesapla.this,MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
