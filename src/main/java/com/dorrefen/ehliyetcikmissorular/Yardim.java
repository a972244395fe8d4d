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
 * Help screen that shows its image only after an ad wait.
 */
public class Yardim extends AppCompatActivity {

    AdView mAdView;
    InterstitialAd mInterstitialAd;
    int ReklamDurum=0;
    private ProgressDialog pd;
    private final Handler handler = new Handler();
    ImageView iv_yardim;

    private String ADS_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ADS_KEY";
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yardim);
        editor = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).edit();
        // A value of 0, which is also the default when the key is missing, means ads are
        // requested. Any other value skips both the banner and the interstitial.
        ReklamDurum = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(ADS_KEY, 0);
        Log.w("reklam","İşaret Durum kodu:"+ReklamDurum);

        mAdView = findViewById(R.id.ad_view);
        // The interstitial is created even when ads are off, because the delayed runnable always
        // calls isLoaded() on it. With nothing loaded, that returns false and the image is shown
        // directly.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.tamrekID_other));

        if (ReklamDurum==0){
            bannerreklamistek();  //Banner
            reklamistek(); //Geçiş Reklamı
        }



        iv_yardim =findViewById(R.id.yardim_imageView);

        // The image stays hidden until the interstitial closes or turns out not to be loaded after
        // the wait.
        iv_yardim.setVisibility(View.INVISIBLE);


        //Reklam
        //Todo : Progress bar başlatma
        Log.w("Yaş Hesapla Progress","Reklam gelecek");
        pd = new ProgressDialog(Yardim.this);
        pd.setMessage("Bekleyin ...");
        pd.show();

        //Todo : 5 Saniye sonra reklamın çağrılması, bu arada bekleme ekranı
        // After 5000 ms, unless the screen is destroyed first, exactly one path runs: show the
        // loaded interstitial, or reveal the image at once. The progress dialog is dismissed on
        // both paths.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.w("rek olay","rek çağrıldı");
                if (mInterstitialAd.isLoaded()) { //Todo : Reklam yüklüyse içeri girecek.
                    Log.w("rek olay","rek yüklenmiş");
                    pd.dismiss();
                    mInterstitialAd.show();
                } else {
                    Log.w("rek olay","rek yüklenmemiş");
                    pd.dismiss();
                    reklamistek(); //Geçiş Reklamı
                    iv_yardim.setVisibility(View.VISIBLE); //Todo: Reklam yüklenmediğinden tablo görünür.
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

                    @Override
                    public void onAdClosed() {
                        Log.w("rek olay","rek kapatıldı");
                        // A shown interstitial cannot be shown again, so a new load starts here
                        // for the next visit.
                        reklamistek();//TODO : Reklam yenilerin hazırlanmaya başlaması
                        iv_yardim.setVisibility(View.VISIBLE); //Todo: Reklam kapatıldığında tablo görünür.

                    }
                });
            }
        }, 5000);   //5 seconds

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
        // The flag is checked again here because this method is also called from the runnable and
        // from the ad listener, not only from onCreate.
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
        // A screen left during the wait drops its pending check and its wait dialog.
        handler.removeCallbacksAndMessages(null);
        pd.dismiss();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() { //Todo : Geri tuşuna basınca ana ekrana dönülür
        // Opens MainActivity and then finishes this activity through super.onBackPressed().
        Intent intent = new Intent(Yardim.this,MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
