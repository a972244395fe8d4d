/*
 * Main screen of the app: it rotates banner pictures, loads banner, full-screen and rewarded ads,
 * and opens the test, help and info screens from buttons and a navigation drawer. When storage
 * permission is already granted, start-up runs three timed steps. At 3000 ms getURLs fetches JSON,
 * then getImages parses it through GetString into the static arrays. At 4000 ms inen_Veri_Kayit
 * stores entry id of those arrays in preferences. Another 4000 ms task compares the file code read
 * by inen_Veri_Al with the stored previous one, and when it is newer it may show the update and
 * thank-you dialogs and fetch a picture into the files folder. All persisted state is in one
 * preferences file written through the shared editor.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * Also serves as the drawer's item listener, so onNavigationItemSelected handles the navigation
 * menu while onOptionsItemSelected handles the toolbar menu.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ImageView iv;
    AdView mAdView;
    InterstitialAd mInterstitialAd; // tam ekran reklam
    /**
     * First rewarded ad tried by both thank-you buttons; after it closes it is replaced by a newly
     * loaded instance from createAndLoadRewardedAd.
     */
    private RewardedAd rewardedAdsKey;
    /**
     * Fallback rewarded ad, shown only when the first is not loaded; replaced through
     * createAndLoadRewardedAd2 after closing.
     */
    private RewardedAd rewardedAdsKey2;

    /**
     * Single editor over the MAIN_KEY preferences, shared by every method that writes; each write
     * path commits at once, so a later getSharedPreferences read in the same run sees the value.
     */
    private SharedPreferences.Editor editor;
    /**
     * Browser address opened by the toolbar item when the page cannot be opened in the app;
     * FACEBOOK_PAGE_ID is the id used for the in-app link.
     */
    public String FACEBOOK_URL = "https://www.facebook.com/example-app-page";
    public String FACEBOOK_PAGE_ID = "000000000000000";
    private ProgressDialog pd;
    /**
     * Version code the server reports; loaded by inen_Veri_Al and compared with the installed one
     * to decide on the update dialog.
     */
    public int Yeni_Surum_Kodu;
    /**
     * Holds the stored previous version code after inen_Veri_Al, then the installed versionCode
     * once the 4000 ms task reads the package info.
     */
    public int Suanki_Surum_Kodu;
    /**
     * Server file code compared with Onceki_Dosya_Kodu; a larger value triggers the update,
     * thank-you and download steps. Example: stored previous 3, server 4 gives 4 > 3, so they run
     * once and 4 is saved as previous.
     */
    public int Dosya_Kodu;
    public int Onceki_Dosya_Kodu;
    /**
     * Name of the picture on the server, also used as its file name under app_path; empty until a
     * fetch has been stored.
     */
    public String Dosya_Adi;
    public String Dosya_Url;
    public String Duyuru;
    /**
     * Created in GetURLs.onPostExecute from the fetched text and used by GetImages in the
     * background, so it is set only after the first stage has finished.
     */
    public GetString GetStringUrl_Class;
    /**
     * Request code passed with PERMISSIONS_STORAGE when verifyStoragePermissions asks for both
     * storage permissions together.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Static arrays copied from GetString's static fields in getImages; inen_Veri_Kayit reads
     * index id of each, so they must be non-null and at least id + 1 long for a save.
     */
    public static String[] surum_kodu;
    public static String[] dosya_kodu;
    public static String[] dosya_adi;
    public static String[] dosya_url;
    public static String[] duyuru_;


    /**
     * Rewarded ad unit ids, filled from resources in onCreate and reused when a closed ad is
     * recreated.
     */
    private String ads_odul_ID1 = "";
    private String ads_odul_ID2 = "";

    // the update server's picture folder: its stand-in on this machine (README), as @string/jsonVeriUrl
    String fotografURL = "http://127.0.0.1:8765/phpkullanicigirisi/fotograflar/";
    /**
     * The file name from the server is appended to this folder. dosyaYoluUygun guards every such
     * join. onCreate sets it to the app's files folder.
     */
    String app_path;
    /**
     * Address of the JSON data, read from resources in onCreate before VeriControl uses it.
     */
    String GET_DATA_URL = "";
    /**
     * Result of the last checkInternetConnection call; false until VeriControl runs at 3000 ms,
     * and it gates inen_Veri_Kayit and the update menu item.
     */
    boolean connected = false;
    /**
     * Index of the server entry that inen_Veri_Kayit stores; this class never reassigns it, so
     * entry 0 is used.
     */
    int id = 0;
    /**
     * Stored flag for the intro dialog: 0 shows it in onCreate, and finishing the dialog stores 1.
     */
    int okudum = 0;
    /**
     * Countdown for the thank-you dialog, default 3, lowered by one each launch on which the file
     * code rises. Trace: 3 stores 2, 2 stores 1, 1 stores 0, and the launch reading 0 shows the
     * dialog and stores -1.
     */
    int tesekkur_ettim = 3;
    /**
     * Index of the next tutorial picture; it advances on each button tap in dialogView.
     */
    int foto_id = 0;
    /**
     * Banner slot counter, 0 to 5, advanced on every rotation tick.
     */
    int imgSayac = 0;

    String BannerUrl = null;
    /** Runs the banner rotation; its posts are removed when this screen is destroyed. */
    Handler handler;

    /**
     * Tutorial pictures shown one per tap after the dialog's first picture; their count decides
     * how many taps it takes to finish the intro.
     */
    private int[] dialogImageItem = {
            R.drawable.ogretici2,
            R.drawable.ogretici3};

    boolean reklamSwitch = true;
    /**
     * Stored ad state: 0 loads the banner and full-screen ads, while any other value skips both
     * requests. Rewarded ads load either way.
     */
    int ReklamDurum = 0;
    private String ADS_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ADS_KEY";
    private String Shared_okudum = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.OKUDUM";
    private String Shared_tesekkurettim = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TESEKKUR";
    private String Shared_test_id = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ID";
    private String Shared_test_turu = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_TURU";
    private String Shared_test_adi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ADI";
    private String Shared_test_soru_sayisi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_SORU_SAYISI";


    /**
     * Key read by inen_Veri_Al for the previous version code; this class writes no value under it.
     */
    private String Shared_Onceki_surumKodu = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.O_SURUMKODU";
    private String Shared_Onceki_dosyaKodu = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.O_DOSYAKODU";
    private String Shared_surumKodu = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.SURUMKODU";
    private String Shared_dosyaKodu = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.DOSYAKODU";
    private String Shared_dosyaAdi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.DOSYAADI";
    private String Shared_dosyaUrl = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.DOSYAURL";
    private String Shared_Duyuru = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.DUYURU";

    /**
     * Name of the preferences file that holds every key above.
     */
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The editor is created before dialogView and the other writers can run, since they all
        // use it.
        editor = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).edit();  //editor sürecini tamamlıyoruz.
        // Ends with a separator so a server file name can be appended straight to it.
        app_path = getFilesDir().getPath() + "/";

        AppRater.app_launched(this);  // puan ver sayfası

        okudum = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Shared_okudum, 0);
        // The default of 3 matches the value stored when the thank-you dialog is closed, so a
        // fresh install starts the same countdown.
        tesekkur_ettim = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Shared_tesekkurettim, 3);
        if (okudum <= 0) {
            dialogView();
        }

        // Read before any ad request, because bannerreklamistek and reklamistek check it.
        ReklamDurum=getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(ADS_KEY,0);
        Log.w("reklam","İşaret Durum kodu:"+ReklamDurum);

        mAdView = findViewById(R.id.ad_view);

        // The full-screen ad object is always created, since the update menu item calls isLoaded
        // on it even when it was never loaded.
        mInterstitialAd = new InterstitialAd(this); // Interstitial -> tam ekran reklam
        mInterstitialAd.setAdUnitId(getString(R.string.tamrekIDGiris));

        if (ReklamDurum==0){
            bannerreklamistek();
            reklamistek();
        }

        ads_odul_ID1 = getString(R.string.odulT1_ID);
        ads_odul_ID2 = getString(R.string.odulT2_ID);

        // Use an activity context to get the rewarded video instance.
        rewardedAdsKey = new RewardedAd(this, ads_odul_ID1);
        // Both rewarded ads start loading right away with the same empty load callback, so either
        // may be ready when a thank-you button is tapped.
        rewardedAdsKey2 = new RewardedAd(this, ads_odul_ID2);
        /*
        RewardedVideo(Ödüllü) reklam nesnesini (video reklamı) yüklemek için öncelikle ilgili bir listener (dinleyici) tanımlıyoruz.
         */
        RewardedAdLoadCallback adYuklemeDinleyici = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
            }
        };
        /*
        Ödüllü Reklamları Yükleyelim:
         */
        rewardedAdsKey.loadAd(new AdRequest.Builder().build(), adYuklemeDinleyici);
        rewardedAdsKey2.loadAd(new AdRequest.Builder().build(), adYuklemeDinleyici);




        // Tapping the thank-you area shows the first loaded rewarded ad, falling back to the
        // second, else a toast; a reward here only shows a toast and does not touch the countdown.
        LinearLayout whatchThanks=findViewById(R.id.whatchThanks);
        whatchThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("REKLAM", "ödüllü reklam tıklandı.");
                if (rewardedAdsKey.isLoaded()) {

                    RewardedAdCallback adDinleyici = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            Log.i("REKLAM", "ödüllü reklam 1 açıldı.");
                            // Ad opened.
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            Log.i("REKLAM", "ödüllü reklam 1 kapatıldı.");
                            // A shown rewarded ad cannot be shown again, so a fresh instance is
                            // loaded and replaces the field for the next tap.
                            rewardedAdsKey = createAndLoadRewardedAd();
                            // Ad closed.
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            Log.i("REKLAM","ödül kazanıldı.");
                           Toast.makeText(MainActivity.this,"Teşekkür Edildi",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            Log.e("REKLAM","Ödüllü Reklam 1 Hata- errorCode: "+errorCode);
                            // Ad failed to display.
                        }
                    };
                    /*
                    Yüklenen reklamı şimdi gösterelim.
                     */
                    rewardedAdsKey.show(MainActivity.this, adDinleyici);

                } else if (rewardedAdsKey2.isLoaded()) {
                    RewardedAdCallback adDinleyici = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            Log.i("REKLAM", "ödüllü reklam 2 açıldı.");
                            // Ad opened.
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            Log.i("REKLAM", "ödüllü reklam 2 kapatıldı.");
                            rewardedAdsKey2 = createAndLoadRewardedAd2();
                            // Ad closed.
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            Log.i("REKLAM","ödül kazanıldı.");
                            Toast.makeText(MainActivity.this,"Teşekkür Edildi",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            Log.e("REKLAM","Ödüllü Reklam 2 Hata- errorCode: "+errorCode);
                            // Ad failed to display.
                        }
                    };
                    /*
                    Yüklenen reklamı şimdi gösterelim.
                     */
                    rewardedAdsKey2.show(MainActivity.this, adDinleyici);
                } else {
                    Toast.makeText(MainActivity.this,"Gösterilebilecek Reklam Yok.",Toast.LENGTH_SHORT ).show();

                }
            }
        });




        // Listener for the full-screen ad; only onAdClosed does work, finishing the update menu
        // path when the ad was shown.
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
            public void onAdClicked() {
                Log.w("rek olay", "rek tıklandı");

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                Toast.makeText(MainActivity.this, "Güncellendi", Toast.LENGTH_LONG).show();
                Log.w("rek olay", "rek kapatıldı splah");
                // Starts SplashActivity on top of this screen with the same toast as the no-ad
                // path; this activity is not finished here.
                Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                startActivity(intent);
            }
        });


        //json verisi değişkeni
        GET_DATA_URL = getString(R.string.jsonVeriUrl);

        //izin işlemleri
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ){
            // Without write permission only the prompt is made, and the fetch, save and download
            // steps below are skipped for this launch.
            MainActivity.verifyStoragePermissions(this);
        }else {
            // VeriControl runs after 3000 ms: it checks connectivity, sets connected and starts
            // the asynchronous fetch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VeriControl();// bağlantı ve veri kontolü yapıyor
                }

            }, 3000);

            // Posted after the 3000 ms VeriControl but with its own 4000 ms delay. When the fetch
            // and the getImages parse take longer, getImages stores the arrays once they arrive.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        Log.w("inen veri kaydet", "çalıştı");
                        // At 4000 ms the arrays are saved only if connected is true and getImages
                        // has already filled them; otherwise inen_Veri_Kayit logs the failure and
                        // writes nothing.
                        inen_Veri_Kayit(); //bağlantı varsa inen veriyi kaydediyor

                    }catch (Exception ex){
                        Log.w("inen veri kaydet", "hata");
                    }
                }

            }, 4000);
            // Runs at once, before any fetch, so the fields hold values saved on an earlier launch
            // or the defaults. A fresh install gets file code 1 against previous 0 and an empty
            // file name.
            inen_Veri_Al(); //veriyi alıyor

            // Decision step at 4000 ms. On a fresh install 1 > 0 enters the block, the countdown
            // goes 3 to 2, previous file code becomes 1, and the empty name fails dosyaYoluUygun,
            // so nothing is fetched.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        Log.i("File","işlemleri çalıştı");
                        // Replaces the stored value inen_Veri_Al put into Suanki_Surum_Kodu with
                        // the installed versionCode before the comparison.
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        Suanki_Surum_Kodu = pInfo.versionCode;
                        Log.i("Sürüm Kodu","şuanki  sürüm kodu:"+Suanki_Surum_Kodu);
                        Log.i("Sürüm Kodu","yeni sürüm kodu:"+Yeni_Surum_Kodu);
                        if (Dosya_Kodu>Onceki_Dosya_Kodu){
                            // The update dialog is offered only on a launch where the file code
                            // also rose; a higher version code alone shows nothing.
                            if (Yeni_Surum_Kodu>Suanki_Surum_Kodu){
                                dialogGuncelle();  // güncelle diyalog ekranı
                                Log.i("File","işlemleri çalıştı. sürüm Kodu:"+Yeni_Surum_Kodu);
                            }

                            Log.w("tesekkur durum", "kodu:"+tesekkur_ettim);
                            // dialogTesekkur does not block, so the decrement below still runs and
                            // stores -1; closing the dialog later overwrites that with 3.
                            if (tesekkur_ettim==0){
                                dialogTesekkur(); //teşekkür eki
                            }
                            editor.putInt(Shared_tesekkurettim,tesekkur_ettim - 1);
                            editor.commit();

                            Log.i("File"," dosya Kodu:"+Dosya_Kodu+"- önceki dosya Kodu:"+Onceki_Dosya_Kodu+"- dosya adı:"+Dosya_Adi);
                            // Saving the current file code as previous makes the next launch skip
                            // this block until the server code rises again.
                            editor.putInt(Shared_Onceki_dosyaKodu, Dosya_Kodu);// önceki dosya kodunu güncellemesi gerek
                            editor.commit();

                            //dosyaları indir
                            if (dosyaYoluUygun(Dosya_Adi)) {
                                // The three strings passed, in order: the picture folder address,
                                // the file name and the destination folder.
                                String[] data= {fotografURL,Dosya_Adi,app_path};
                                DownloadFileFromURL downloadFileFromURL=new DownloadFileFromURL();
                                downloadFileFromURL.execute(data);
                            } else {
                                Log.w("File","geçersiz dosya adı");
                            }
                        }
                    }catch (Exception ex){
                        Log.w("File","işlem hata");
                    }
                }

            }, 4000);
        }


        //resim yükleme
        iv= findViewById(R.id.foto);
        // Shown until the rotation's first run, which post() queues for just after onCreate
        // returns.
        iv.setImageResource(R.drawable.banner_uc);

        // Created on the main thread, so the rotation runnable updates the ImageView on that
        // thread.
        handler=new Handler();

        // banner resimlerini 8 saniyede bir sırayla değiştirir
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Rebuilt on each tick because Dosya_Adi is reassigned by inen_Veri_Al on the
                // update path.
                File imgFile =  new File(app_path+Dosya_Adi);// dosyayı arıyor
                Log.i("File","dosya adı:"+Dosya_Adi);

                // Six slots make one cycle of 48 s: slot 0 is the fetched picture or banner_bes,
                // slots 1 to 5 are bundled pictures.
                if (imgSayac==6){imgSayac=0;}

                if (imgSayac==0){ // indirilen resim varsa gösteriliyor

                    // The path check comes before decoding, so a name leading outside the files
                    // folder is treated like a missing file.
                    if(dosyaYoluUygun(Dosya_Adi) && imgFile.exists()){
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());//resmi bulduktan sonra gönderiliyor
                        iv.setImageBitmap(myBitmap);

                        Log.i("File","dosya var");
                    }else {
                        // Resetting the previous file code to 0 makes the next launch's file code
                        // check pass for any stored code of 1 or more, so the picture is fetched
                        // again.
                        editor.putInt(Shared_Onceki_dosyaKodu, 0);
                        editor.commit();

                        iv.setImageResource(R.drawable.banner_bes); // dosya yok.
                    }

                }else if (imgSayac==1){
                    iv.setImageResource(R.drawable.banner_bir);
                    Log.i("File","dosya yok");
                }else if (imgSayac==2){
                    iv.setImageResource(R.drawable.banner_iki);
                    Log.i("File","dosya yok");
                }else if (imgSayac==3){
                    iv.setImageResource(R.drawable.banner_uc);
                    Log.i("File","dosya yok");
                }else if (imgSayac==4){
                    iv.setImageResource(R.drawable.banner_dort);
                    Log.i("File","dosya yok");
                }else if (imgSayac==5){
                    iv.setImageResource(R.drawable.banner_bes);
                    Log.i("File","dosya yok");
                }
                imgSayac++;
                // The runnable reposts itself, so the rotation continues until onDestroy removes
                // it. The first run happens immediately through post().
                handler.postDelayed(this, 8000);
            }
        });





        //yardım butonu
        FloatingActionButton bt = findViewById(R.id.yardim_f);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent(MainActivity.this,Yardim.class); //yardım sayfası
                startActivity(intent1);
            }
        });

        //paylaşma butonu
        FloatingActionButton paylas = findViewById(R.id.paylas_f);
        paylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String sendMessage= "Merhaba mutlaka denemelisin... \n\n "+getString(R.string.app_link);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Uygulamama Tavsiyesi");
                sendIntent.putExtra(Intent.EXTRA_TEXT, sendMessage);
                startActivity(Intent.createChooser(sendIntent, "Paylaş"));
            }
        });

        //çözemediklerim butonu
        FloatingActionButton cozemediklerim_f = findViewById(R.id.cozemediklerim_f );
        // Opens Soru after test_turu_kayit(-1) clears the stored test id, name and question count
        // and sets the test type to -1.
        cozemediklerim_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test_turu_kayit(-1); //çözemediklerim için test bilgilerini sıfırlar
                Log.w("Linear BTN",": çıkmış sorular");
                Intent intent = new Intent(MainActivity.this, Soru.class);
                startActivity(intent);
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Links the drawer to the toolbar's navigation icon; syncState then draws the icon for the
        // current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Null turns off tinting, so the menu icons keep their own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is shut.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // setPackage limits the link to that one app; if it is not installed, startActivity throws
        // ActivityNotFoundException and the web address is opened instead.
        if (id == R.id.facebook) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.facebook.katana"); //uygulama yüklüyse direk sayfa id ile yönlendirme yapar
                intent.setData(Uri.parse("fb://page/" + FACEBOOK_PAGE_ID));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {


                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(FACEBOOK_URL)); //facebook adresi explorer üzerinde açar.
                startActivity(intent);
            }

        } else if (id == R.id.instagram) {
            // Same pattern as the first item: try the installed app, then fall back to the browser
            // address in the catch.
            Uri uri = Uri.parse("https://instagram.com/_u/example_app");// instagram adresi. yönlendirme
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            likeIng.setPackage("com.instagram.android");

            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/example_app")));
            }
        }
        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Returns true after every item so the tapped item is shown as selected, and closes the
        // drawer at the end.
        if (id == R.id.home) {
            //MainActivity
        } else if (id == R.id.cozduklerim) {
            Log.w("Linear BTN",": çıkmış sorular");
            startActivity(new Intent(this, CozduklerimActivity.class));
        } else if (id == R.id.cozemediklerim) {
            test_turu_kayit(-1); //çözemediklerim için test bilgilerini sıfırlar
            Log.w("Linear BTN",": çıkmış sorular");
            startActivity(new Intent(this, Soru.class));
        } else if (id == R.id.puanlarim) {
            Log.w("Linear BTN",": çıkmış sorular");
            startActivity(new Intent(this, PuanlarimActivity.class));
        } else if (id == R.id.konuAnlatimi) {
            startActivity(new Intent(this, KonuAnlatim.class));
        } else if (id == R.id.yasHesaplama) {
            startActivity(new Intent(this, YasHesapla.class));
        } else if (id == R.id.surucuBelgeleri) {
            startActivity(new Intent(this, EhliyetTablo.class));
        } else if (id == R.id.help) {
            startActivity(new Intent(this, Yardim.class));
        }else if (id == R.id.guncelle) {
            // connected holds the result of the check made at start-up, not a fresh one; the
            // dialog's button starts a new instance of this screen.
            if (connected==false){
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("\n\n İnternet Bağlantısı Gerekmektedir\n\n İnternet Bağlantınızı Kontrol Edin !\n\n");
                builder1.setCancelable(false);
                builder1.setPositiveButton("TAMAM", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id2) {
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
                AlertDialog alert11 = builder1.create();
                alert11.setTitle("İnternet Bağlantısı Yok !");
                alert11.setIcon(R.mipmap.ic_launcher);
                alert11.show();
            }else  {
                // After 2000 ms the fetched arrays are saved and reread into the fields, then the
                // full-screen ad is shown or the splash screen opened directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            Log.w("inen veri kaydet", "çalıştı");
                            inen_Veri_Kayit(); //bağlantı varsa inen veriyi kaydediyor

                        }catch (Exception ex){
                            Log.w("inen veri kaydet", "hata");
                            return;
                        }

                        inen_Veri_Al();

                        Log.w("rek olay", "rek çağrıldı");
                        // Both branches end in SplashActivity with the same toast: directly here,
                        // or from onAdClosed after the ad.
                        if (mInterstitialAd.isLoaded()) {
                            Log.w("rek olay", "rek yüklenmiş");

                            mInterstitialAd.show();
                        } else {
                            Log.w("rek olay", "rek yüklenmemiş");
                            Toast.makeText(MainActivity.this, "Güncellendi", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                            startActivity(intent);
                        }
                    }

                }, 2000);
            }
        } else if (id == R.id.reklamsiz) {
            Uri uri = Uri.parse(getString(R.string.reklamsiz_linkim));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (id == R.id.share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String sendMessage= "Merhaba mutlaka denemelisin... \n\n "+getString(R.string.app_link);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Uygulamama Tavsiyesi");
            sendIntent.putExtra(Intent.EXTRA_TEXT, sendMessage);
            startActivity(Intent.createChooser(sendIntent, "Paylaş"));
        } else if (id == R.id.plus) {
            Uri uri = Uri.parse(getString(R.string.linkim));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (id == R.id.yorum) {
            Uri uri = Uri.parse(getString(R.string.app_link));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    // inen verileri shared preferences'a kaydetme olayı.
    public void inen_Veri_Kayit(){
        // Saves entry id of the five arrays. A non-numeric code or missing array throws and is
        // logged. Puts made before the throw stay pending in the shared editor and are written by
        // the next commit anywhere.
        try {
            if (connected==true){
                Log.w("true döndü ","fonksiyonu="+connected);
                editor.putInt(Shared_surumKodu, Integer.parseInt(surum_kodu[id]));
                editor.putInt(Shared_dosyaKodu, Integer.parseInt(dosya_kodu[id]));
                editor.putString(Shared_dosyaAdi,dosya_adi[id]);
                editor.putString(Shared_dosyaUrl,dosya_url[id]);
                editor.putString(Shared_Duyuru,duyuru_[id]);
                editor.commit();
            }
        }catch (Exception ex){
            Log.w("inen veri kaydet","hata:"+ex.getMessage());
        }
    }

    // dosya adının uygulama klasörü içinde kalıp kalmadığını kontrol eder
    private boolean dosyaYoluUygun(String ad) {
        if (ad == null || ad.isEmpty()) {
            return false;
        }
        try {
            File base = new File(app_path).getCanonicalFile();
            File hedef = new File(app_path + ad).getCanonicalFile();
            return hedef.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    //kaydetmiş olduğumuz verileri alıyoruz...
    public void inen_Veri_Al(){
        // Defaults when nothing is saved: version code 1, file code 1, empty strings, and 0 for
        // both previous codes.
        Log.w("inen veri al","fonksiyonu");
        Yeni_Surum_Kodu=getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Shared_surumKodu,1);
        Dosya_Kodu=getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getInt(Shared_dosyaKodu,1);
        Dosya_Adi=getSharedPreferences(MAIN_KEY, MODE_PRIVATE).getString(Shared_dosyaAdi,"");
        Dosya_Url=getSharedPreferences(MAIN_KEY,MODE_PRIVATE).getString(Shared_dosyaUrl,"");
        Duyuru=getSharedPreferences(MAIN_KEY,MODE_PRIVATE).getString(Shared_Duyuru,"");
        Suanki_Surum_Kodu=getSharedPreferences(MAIN_KEY,MODE_PRIVATE).getInt(Shared_Onceki_surumKodu,0);
        Onceki_Dosya_Kodu=getSharedPreferences(MAIN_KEY , MODE_PRIVATE).getInt(Shared_Onceki_dosyaKodu, 0);
    }


    /**
     * True means a connection was found and the fetch started, not that data arrived; results
     * appear later in the static arrays.
     */
    public boolean VeriControl(){//veriadres
        Log.w("veri kontrol fonksiyon","çalıştı");
        if (checkInternetConnection(MainActivity.this)==true){
            Log.w("Internet","bağlantı var.");
            getURLs(GET_DATA_URL);
            return true;
        } else return false;
    }

    /**
     * Also sets connected as a side effect; if the lookup throws, the earlier value of connected
     * is returned unchanged.
     */
    private boolean checkInternetConnection(Context c) {
        try {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected()) {
                return (connected = true);
            } else {
                return (connected = false);
            }
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }

        return connected;
    }


    /**
     * Second fetch stage, started by GetURLs once GetString has been built from the response text.
     */
    private void getImages(){
        class GetImages extends AsyncTask<Void,Void,Void> {

            ProgressDialog loading;


            @Override
            protected void onPreExecute() {
                try {
                    super.onPreExecute();
                    // The last argument makes this dialog non-cancelable, so it stays up until
                    // onPostExecute dismisses it.
                    loading = ProgressDialog.show(MainActivity.this, "Downloading data...","Please wait...",false,false);
                }catch (Exception ex){
                    Log.w("veri getImages onPre","hata");
                }
            }

            @Override
            protected void onPostExecute(Void   aVoid) {
                try {

                    super.onPostExecute(aVoid);
                    loading.dismiss();

                    Log.w("dizi","url cevap");
                    // The static arrays are copied after the background parse, then saved at once;
                    // this save and the 4000 ms one in onCreate write the same keys.
                    surum_kodu = GetString.surumkodu;
                    dosya_kodu = GetString.dosyakodu;
                    dosya_adi = GetString.dosyaadi;
                    dosya_url = GetString.dosyaurl;
                    duyuru_ = GetString.duyuru;
                    inen_Veri_Kayit();

                    // The log reads index 0 of each array, so null or empty arrays throw here and
                    // are caught below after the save was tried.
                    Log.w("inen veri kaydet","değerler:"+surum_kodu[0]+"-"+dosya_kodu[0]+"-"+dosya_adi[0]+"-"+ dosya_url[0]+"-"+ duyuru_[0]);

                }catch (Exception ex){
                    Log.w("veri getImages onPost","hata");
                }
            }

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    // getStringUrl runs off the UI thread. Its JSON failures are only logged, and
                    // onPostExecute then copies and stores whatever GetString's static fields hold.
                    GetStringUrl_Class.getStringUrl();
                    Log.w("GetString", "try catch");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.w("GetString", "try catch hata:"+e.getMessage());
                }

                return null;
            }
        }

        GetImages gi = new GetImages();
        gi.execute();
    }

    /**
     * First fetch stage: reads the response body off the UI thread, then on the UI thread builds
     * GetString from it and starts getImages.
     */
    private void getURLs(String veriURL){
        class GetURLs extends AsyncTask<String,Void,String> {
            ProgressDialog loading;

            @Override
            protected void onPreExecute() {
                try {
                    Log.w("veri geturl onPreExecu","çalıştı");
                    super.onPreExecute();
                    // Unlike the second stage, this dialog can be cancelled by the user; the fetch
                    // continues either way.
                    loading = ProgressDialog.show(MainActivity.this, "","Bilgiler Güncelleniyor...",true,true);
                }catch (Exception ex){
                    Log.w("veri geturl onPreExecu","hata");
                }
            }

            @Override
            protected void onPostExecute(String s) {
                try {
                    Log.w("veri geturl onPost","çalıştı");
                    super.onPostExecute(s);
                    loading.dismiss();
                    // s is null when the request or read failed, and that null is still passed to
                    // GetString.
                    GetStringUrl_Class = new GetString(s);
                    getImages();
                }catch (Exception ex){
                    Log.w("veri geturl onPost","hata");
                }
            }

            @Override
            protected String doInBackground(String... params) {
                try{
                    // The single address passed by VeriControl.
                    String uri = params[0];
                    BufferedReader bufferedReader = null;
                    StringBuilder sb = new StringBuilder();

                    HttpURLConnection con = (HttpURLConnection) new URL(uri).openConnection();

                    // The whole response body is read line by line and rejoined with newlines. The
                    // result is trimmed, so a trailing newline is not passed to GetString. The
                    // reader and the connection are closed whether or not the read works.
                    try {
                        bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                        String json;
                        while ((json = bufferedReader.readLine()) != null) {
                            sb.append(json + "\n");
                        }

                        return sb.toString().trim();
                    } finally {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                        con.disconnect();
                    }

                }catch (Exception e){
                    // Any failure (bad address, no connection, an error reply that makes
                    // getInputStream throw) gives null.
                    return null;
                }
            }
        }

        GetURLs gu = new GetURLs();
        gu.execute(veriURL);
    }

    /**
     * Stores the test id and opens Soru; a non-numeric testNo throws NumberFormatException from
     * parseInt, which is not caught here, so nothing is stored or opened.
     */
    public void TestNoKayit(String testNo){

        editor.putInt(Shared_test_id, Integer.parseInt(testNo));
        editor.commit();
        Log.w("test adı kayıt","test adı:"+testNo);
        Log.w("test kayıt olay","başarılı");
        startActivity(new Intent(MainActivity.this,Soru.class));

    }
    /**
     * Repeats the ad state check made in onCreate, so calling it directly also respects the stored
     * state.
     */
    private void bannerreklamistek(){
        if (ReklamDurum == 0) {
            AdRequest adIstek = new AdRequest.Builder().build();
            mAdView.loadAd(adIstek);
        }
    }

    private void reklamistek(){
        if(ReklamDurum == 0){
            AdRequest adIstek = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adIstek);
        }
    }

    //AdView varsa onResume ve onPause methodları çağrılıyor.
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

    /** Called before the activity is destroyed.
     * Activity yok edilmedeki method.
     * Eğer bir AdView'iniz varsa destroy methodu çağrılıyor.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Clears all pending posts on this handler, stopping the banner rotation; the one-shot
        // delays in onCreate and the update item use their own Handler objects.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Click handler for the entry buttons: type codes 1 to 4 are stored before TestlerActivity
     * starts. The ids are distinct, so only one of the separate if blocks runs.
     */
    public void girisBTNclick(View v) {
        Log.w("select giriş Linear BTN", ": "+v.getId());
        if (v.getId() == R.id.cikmissorular){
            test_turu_kayit(1);
            Log.w("Linear BTN",": çıkmış sorular");
            startActivity(new Intent(MainActivity.this, TestlerActivity.class));
        }

        if (v.getId() == R.id.gununsorusu) {
            Log.w("Linear BTN",": günün sorusu");
            Intent intent = new Intent(MainActivity.this, GununSorusu.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.speed) {
            test_turu_kayit(2);
            Log.w("Linear BTN",": hızlı deneme");
            startActivity(new Intent(MainActivity.this, TestlerActivity.class));
        }
        if (v.getId() == R.id.deneme) {
            test_turu_kayit(3);
            Log.w("Linear BTN",": deneme");
            startActivity(new Intent(MainActivity.this, TestlerActivity.class));
        }
        if (v.getId() == R.id.esinav) {
            test_turu_kayit(4);
            Log.w("Linear BTN",": deneme");
            startActivity(new Intent(MainActivity.this, TestlerActivity.class));
        }
        if (v.getId() == R.id.removeAds) {
            Uri uri = Uri.parse(getString(R.string.reklamsiz_linkim));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        if (v.getId() == R.id.coinThanks) {
            Log.w("Linear BTN",": deneme");
        }
    }

    /**
     * -1 also clears the stored test id, name and question count; the type is always written and
     * committed, and the result is always true.
     */
    public boolean test_turu_kayit(int testTuru){

        if (testTuru==-1){

            editor.putInt(Shared_test_id, -1); //sıfırla
            editor.putString(Shared_test_adi,"");
            editor.putInt(Shared_test_soru_sayisi,-1);
        }
        editor.putInt(Shared_test_turu,testTuru);
        editor.commit();

        return true;
    }


    /**
     * Returns at once while the load goes on, so isLoaded stays false until the load finishes and
     * taps meanwhile fall to the second ad or the toast.
     */
    public RewardedAd createAndLoadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(this, ads_odul_ID1);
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

    public RewardedAd createAndLoadRewardedAd2() {
        RewardedAd rewardedAd = new RewardedAd(this, ads_odul_ID2);
        RewardedAdLoadCallback adLoadCallback2 = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback2);
        return rewardedAd;
    }

    /**
     * Prompts for both storage permissions only when write is not granted; the choice arrives
     * later through the activity, not as a return value.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    public void dialogView() {

        // Intro dialog, stepped by taps. With two pictures: tap one shows ogretici2, tap two
        // ogretici3, tap three asks for permission, stores okudum 1 and dismisses.
        final Dialog dialogGirisMessage = new Dialog(MainActivity.this);
        dialogGirisMessage.setContentView(R.layout.dialog_giris);
        dialogGirisMessage.setCanceledOnTouchOutside(false); // dışarı dokununca kapanmasın


        final ImageView imview = dialogGirisMessage.findViewById(R.id.dialog_image_view);
        Button tamamBtn = dialogGirisMessage.findViewById(R.id.dialogTamamBtn);
        tamamBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // foto_id is not reset, so the steps run once per activity instance.
                if (foto_id <= dialogImageItem.length-1) { //butona tıklayınca sıradaki öğretici resme geçiyor
                    imview.setImageResource(dialogImageItem[foto_id]);
                    foto_id++;
                } else{
                    verifyStoragePermissions(MainActivity.this); //izin  alma kısmı
                    editor.putInt(Shared_okudum, 1); //okundu olarak işaretleniyor, bir daha gösterilmesin diye.
                    editor.commit(); // verini aktar.
                    dialogGirisMessage.dismiss(); //kapat.
                }
            }
        });

        // The transparent window background lets only the layout's own shapes show, without the
        // default dialog frame.
        dialogGirisMessage.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); // ekranın koyu olmaması için gerekli kod.
        dialogGirisMessage.show();
    }

    public void dialogTesekkur(){

        // Thank-you dialog, shown when the countdown reads 0: closing restarts the countdown at 3,
        // while a reward through the first ad stores -1.
        final Dialog dialogTesekkurEt = new Dialog(MainActivity.this);

        dialogTesekkurEt.setContentView(R.layout.dialog_tesekkur);
        dialogTesekkurEt.setCanceledOnTouchOutside(false);

        LinearLayout dialogClosed = dialogTesekkurEt.findViewById(R.id.dialogKapat);
        dialogClosed.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor.putInt(Shared_tesekkurettim, 3); //kullanıcı ödül reklamını izlemeden teşekkür kısmını kapattığında, default değer olarak 3 sayısını gönderiyoruz.
                editor.commit();

                dialogTesekkurEt.dismiss();
            }
        });


        LinearLayout tesekkurBtn = dialogTesekkurEt.findViewById(R.id.tesekkur_et);
        tesekkurBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("REKLAM", "ödüllü reklam tıklandı.");
                if (rewardedAdsKey.isLoaded()) {

                    RewardedAdCallback adDinleyici = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            Log.i("REKLAM", "ödüllü reklam 1 açıldı.");
                            // Ad opened.
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            Log.i("REKLAM", "ödüllü reklam 1 kapatıldı.");
                            rewardedAdsKey = createAndLoadRewardedAd();
                            // Ad closed.
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            Log.i("REKLAM","ödül kazanıldı.");
                            Toast.makeText(MainActivity.this,"Teşekkür Edildi",Toast.LENGTH_SHORT).show();
                            // After -1 each qualifying launch lowers it further, to -2 and so on,
                            // so the == 0 check never shows the dialog again; a reward through the
                            // second ad leaves the value unchanged.
                            editor.putInt(Shared_tesekkurettim, -1); //ödül alındığı için teşekkür durumu -1 yapılıyor.
                            editor.commit();
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            Log.e("REKLAM","Ödüllü Reklam 1 Hata- errorCode: "+errorCode);
                            // Ad failed to display.
                        }
                    };
                    /*
                    Yüklenen reklamı şimdi gösterelim.
                     */
                    rewardedAdsKey.show(MainActivity.this, adDinleyici);

                } else if (rewardedAdsKey2.isLoaded()) {
                    RewardedAdCallback adDinleyici = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            Log.i("REKLAM", "ödüllü reklam 2 açıldı.");
                            // Ad opened.
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            Log.i("REKLAM", "ödüllü reklam 2 kapatıldı.");
                            rewardedAdsKey2 = createAndLoadRewardedAd2();
                            // Ad closed.
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            Log.i("REKLAM","ödül kazanıldı.");
                            Toast.makeText(MainActivity.this,"Teşekkür Edildi",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            Log.e("REKLAM","Ödüllü Reklam 2 Hata- errorCode: "+errorCode);
                            // Ad failed to display.
                        }
                    };
                    /*
                    Yüklenen reklamı şimdi gösterelim.
                     */
                    rewardedAdsKey2.show(MainActivity.this, adDinleyici);
                } else {
                    Toast.makeText(MainActivity.this,"Gösterilebilecek Reklam Yok.",Toast.LENGTH_SHORT ).show();

                }
            }
        });
            dialogTesekkurEt.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogTesekkurEt.show();
    }

    private void keyArttir(){
    }


    public void dialogGuncelle() {

        // Update dialog: closing only dismisses, while the update area opens the app's store page
        // and then dismisses.
        final Dialog dialogGuncelle = new Dialog(MainActivity.this);
        dialogGuncelle.setContentView(R.layout.dialog_guncelle);
        dialogGuncelle.setCanceledOnTouchOutside(false); // dışarı dokununca kapanmasın

        LinearLayout dialogClosed = dialogGuncelle.findViewById(R.id.dialogG_Kapat);
        dialogClosed.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGuncelle.dismiss();
            }
        });

        LinearLayout dialogUpdate = dialogGuncelle.findViewById(R.id.dialogG_Guncelle);
        dialogUpdate.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme needs a store app; if none handles it,
                    // ActivityNotFoundException leads to the browser fallback below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No store app: the store page opens in a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_link))));
                }
                dialogGuncelle.dismiss();
            }
        });
        dialogGuncelle.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); // ekranın koyu olmaması için gerekli kod.
        dialogGuncelle.show();
    }
}
