package com.dorrefen.ehliyetcikmissorular;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the table image, but only after a wait for an interstitial ad. Ads are requested only
 * while ReklamDurum is 0.
 */
public class EhliyetTablo extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    ImageView iv_tablo;

    int ReklamDurum = 0;

    private String ADS_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ADS_KEY";
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";

    private SharedPreferences.Editor editor;

    AdView mAdView; //banner reklam

    private ProgressDialog pd; //rek bekleme dialogu
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehliyet_tablo);

        /* Admob Start */
        editor = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).edit(); //edit sharedprefences
        // Reads the ad flag from the MAIN_KEY preferences. A missing entry reads as 0, which means
        // ads are requested. Any other value skips both the banner and interstitial loads.
        ReklamDurum = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(ADS_KEY, 0); //reklam durum denetle
        Log.w("reklam", "İşaret Durum kodu:" + ReklamDurum);

        mAdView = findViewById(R.id.ad_view); //banner reklam istek için banner ıdadlandırma
        // The interstitial is created even when ads are off, so the delayed isLoaded() check below
        // can still run. It is then never loaded, and the else branch reveals the image.
        mInterstitialAd = new InterstitialAd(this); //geçiş reklamı entiral tanımlama
        mInterstitialAd.setAdUnitId(getString(R.string.tamrekID_other)); //entiral kimlik alma

        if (ReklamDurum == 0) {
            bannerreklamistek(); //banner reklam isteme,
            reklamistek(); //interstial rek yükletme
        }

        iv_tablo = findViewById(R.id.tablo);
        // Kept hidden until the ad is closed or the 5-second check finds no loaded ad. Otherwise
        // it would show behind the ad.
        iv_tablo.setVisibility(View.INVISIBLE);

        Log.w("Yaş Hesapla Progress", "Reklam gelecek");
        pd = new ProgressDialog(EhliyetTablo.this);
        pd.setMessage("Bekleyin ...");
        pd.show();

        /* interstitial Ad start */
        //BU KISIMDA 5 saniye sonra reklamın rek varmı sorgulama
        // Runs once, 5000 ms after onCreate, unless the screen is destroyed first. The wait dialog
        // is dismissed on both branches.
        handler.postDelayed((new Runnable() {
            @Override
            public void run() {

                Log.w("rek olay", "rek çağrıldı");
                /* Entiral Ad Start */
                if (mInterstitialAd.isLoaded()) {
                    Log.w("rek olay", "rek yüklenmiş");
                    pd.dismiss();
                    mInterstitialAd.show();
                } else {
                    Log.w("rek olay", "rek yüklenmemiş");
                    pd.dismiss();
                    // Requests another load, but this check runs only once, so that ad is not
                    // shown from here.
                    reklamistek();
                    iv_tablo.setVisibility(View.VISIBLE);
                }

                // Attached after show(), but onAdClosed fires later, when the user dismisses the
                // ad, so this listener still receives it.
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
                        // Code to be executed when the ad is displayed.
                    }

                    @Override
                    public void onAdClicked() {
                        Log.w("rek olay", "rek tıklandı");
                        // Code to be executed when the user clicks on an ad.
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        Log.w("rek olay", "rek kapatıldı");
                        // Code to be executed when the interstitial ad is closed.
                        //rek kapandıktan sonra tekrar yüklenmesi için gerel reklamı isteme çağrılıyor.
                        reklamistek();
                        // Closing the ad is the only path that reveals the image when an ad was
                        // shown.
                        iv_tablo.setVisibility(View.VISIBLE);

                    }
                });
            }
        }), 5000); // nekadar süre sonra reklm gösterilecek

    }

    private void bannerreklamistek() {
        // Checked again here so every caller, including the ad callbacks, respects the flag.
        if (ReklamDurum == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    private void reklamistek() {
        if (ReklamDurum == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Banner Reklam Start
     * Called when leaving the activity
     **/
    //banner reklam gerekli yapı AdViews
    @Override
    public void onPause() {
        // mAdView comes from findViewById and is null if the layout has no ad_view.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     **/
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     **/
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // A screen left during the wait drops its pending check and its wait dialog.
        handler.removeCallbacksAndMessages(null);
        pd.dismiss();
        super.onDestroy();
    }

    /**
     * Banner Reklam Finish
     **/

    //Geri tuşuna basıldığında çalışacak yapı
    @Override
    public void onBackPressed() {
        // Starts MainActivity, then super finishes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
