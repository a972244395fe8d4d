package com.dorrefen.ehliyetcikmissorular;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

//Burda Url online olacak
public class KonuAnlatim extends AppCompatActivity {
    Handler handler   = null;
    Runnable runnable = null;
    InterstitialAd mInterstitialAd;
    private ProgressDialog pd; //rek bekleme dialogu

    private WebView webView;
    private CustomWebViewClient webViewClient;
    ProgressDialog mProgressDialog;
    private String Url="https://konuanlatim.example";
    private SwipeRefreshLayout swipeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konu);

        /* interstitial Ad start */
        //Rastgele bir süre üretip dakikaya çevirerek loglar
        Random random = new Random();
        // gecen is 2, 3 or 4. milisaniye holds gecen×100000 ms. Integer division gives dakika 3, 5
        // or 6, as in 200000/60000 = 3. These values are only logged.
        int gecen = random.nextInt(3) + 2; // 2-4arası değer 2,3,4
        int milisaniye = gecen * 100000;
        int dakika = milisaniye / 60000;     //dakikaya çevrilmiş değer
        Log.d("reklam sayaç", "random değer="+dakika+"dk");

        mProgressDialog = new ProgressDialog(this);
        swipeView=findViewById(R.id.swipe);

        // The page view is found before either branch, so a swipe can reload it with or without a
        // network at start.
        webView = this.findViewById(R.id.webView1);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        // Connectivity is checked once, at creation. Without a network, no page is loaded.
        if(checkInternetConnection()){
            Log.w("Internet","Sayfa yükleniyor");
            mProgressDialog.setMessage("Yükleniyor...");
            webViewClient=new CustomWebViewClient();
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(webViewClient);
            webView.loadUrl(Url);
        } else {
            Log.w("Internet","Bağlantı yok");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\n\n Konu Anlatımı İçin İnternet Bağlantısı Gerekmektedir\n\n İnternet Bağlantınızı Kontrol Edin !\n\n ");
            // Not cancelable, so the only way out of the dialog is the button, which starts
            // MainActivity and closes this screen.
            builder.setCancelable(false);
            builder.setPositiveButton("Ana Sayfa", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i=new Intent(KonuAnlatim.this,MainActivity.class);
                    startActivity(i);
                    finish();
                }
            });

            AlertDialog dlg = builder.create();

            dlg.setTitle("İnternet Bağlantısı Yok !");
            dlg.setIcon(R.mipmap.ic_launcher);
            dlg.show();
        }    }

    private boolean checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so that case is
        // tested first.
        if (connectivityManager.getActiveNetworkInfo() == null ||
                !connectivityManager.getActiveNetworkInfo().isAvailable() ||
                !connectivityManager.getActiveNetworkInfo().isConnected()) {
            Log.w("Internet", "Internet Connection Not Present");
            return  false;
        } else {
            return true;
        }
    }
    @Override
    public void onBackPressed() {
        // Back steps through the WebView history before leaving the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // Let the system handle the back button
            super.onBackPressed();
        }
    }

    //Burda internal browser kullanıldığını belirtiyoruz
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            // onPageStarted fires for every navigation and redirect, so this guard prevents
            // stacking show calls.
            if(!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // The swipe spinner is stopped even when the loading dialog was cancelled with back.
            if (mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
            swipeView.setRefreshing(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // force the page to display in the internal WebView
            view.loadUrl(url);
            // Returning true after loadUrl keeps every link inside this WebView instead of an
            // external browser.
            return true;
        }
    }
    //Internal browser son

}
