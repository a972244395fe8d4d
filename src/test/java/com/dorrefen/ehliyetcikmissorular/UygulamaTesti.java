/*
 * Base of the app's Robolectric tests: it sets up the host before each test, resets the app's
 * static fields after it and offers shared helpers. Preferences are read and written under the ON
 * prefix in the MAIN_DATA file, as the app keeps them. bekle advances the main looper's clock,
 * which the app's delayed tasks and dialogs depend on. acilanlar drains the queue of started
 * screens, so acilan and acilaniAc use it up as well and each sees only what was opened after the
 * last call. say and cozulenDb work on the database of solved runs.
 */
package com.dorrefen.ehliyetcikmissorular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dalvik.system.CloseGuard;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: the app's preferences, databases, clock, dialogs and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {
    /**
     * The prefix of both the preference file name and every key.
     */
    static final String ON = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.";

    final Application uygulama = RuntimeEnvironment.getApplication();

    @Before
    public void hazirla() {
        // the app leaves cursors and databases open; the host's warnings for each would fill the output
        CloseGuard.setReporter((uyari, yer) -> { });
        // MediaPlayer.create answers null until the host is told what the sound is
        ShadowMediaPlayer.setMediaInfoProvider(kaynak -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void statikleriSifirla() {
        // Static fields keep their values between tests, so each is cleared here, so a value one
        // test set does not reach the next.
        AdRequest.fillForTests = false;
        MainActivity.surum_kodu = MainActivity.dosya_kodu = MainActivity.dosya_adi = null;
        MainActivity.dosya_url = MainActivity.duyuru_ = null;
        GetString.surumkodu = GetString.dosyakodu = GetString.dosyaadi = GetString.dosyaurl = null;
        GetString.duyuru = null;
    }

    SharedPreferences tercihler() {
        return uygulama.getSharedPreferences(ON + "MAIN_DATA", Context.MODE_PRIVATE);
    }

    void kaydet(String anahtar, int deger) {
        tercihler().edit().putInt(ON + anahtar, deger).commit();
    }

    int oku(String anahtar) {
        // Integer.MIN_VALUE marks a missing key, so a key never written is told apart from a
        // stored 0.
        return tercihler().getInt(ON + anahtar, Integer.MIN_VALUE);
    }

    static void bekle(long milisaniye) {
        // Runs every main-looper task due within the given time and moves the clock on; bekle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milisaniye));
    }

    static <T extends Activity> T ac(Class<T> sinif) {
        // setup takes the screen through create, start and resume until it is visible.
        return Robolectric.buildActivity(sinif).setup().get();
    }

    /** The screens the app asked to open since the last call, oldest first (the system's permission
     * request left out). */
    List<Intent> acilanlar() {
        List<Intent> liste = new ArrayList<>();
        // getNextStartedActivity removes each intent as it returns it, so the queue ends empty.
        for (Intent i; (i = shadowOf(uygulama).getNextStartedActivity()) != null; ) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                liste.add(i);
            }
        }
        return liste;
    }

    private Intent sonAcilan() {
        List<Intent> liste = acilanlar();
        // Fails with an exception when no screen was opened since the last call.
        return liste.get(liste.size() - 1);
    }

    /** The class of the screen the app asked to open last. */
    Class<?> acilan() throws ClassNotFoundException {
        return Class.forName(sonAcilan().getComponent().getClassName());
    }

    /** Opens the screen the app asked to open last, with its intent, as the system does. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T acilaniAc() throws ClassNotFoundException {
        Intent son = sonAcilan();
        Class<? extends Activity> sinif = Class.forName(son.getComponent().getClassName()).asSubclass(Activity.class);
        // The recorded intent is passed on, so the new screen sees the extras the app put in it.
        return (T) Robolectric.buildActivity(sinif, son).setup().get();
    }

    static Dialog pencere() {
        // The latest dialog may already be closed, which is why the tests check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    /** A tap as the user makes it: only on a control that is shown and enabled. */
    static void dokun(View v) {
        // A tap on a hidden or disabled control fails the test instead of going through as
        // performClick alone would.
        assertEquals(View.VISIBLE, v.getVisibility());
        assertTrue(v.isEnabled());
        v.performClick();
    }

    static void dokun(Dialog d, int id) {
        assertTrue(d.isShowing());
        dokun(d.findViewById(id));
    }

    /** Taps the "Devam" of a section dialog. */
    static void devam() {
        ((AlertDialog) pencere()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the click posted.
        bekle(0);
    }

    /** The title and the score lines of the result dialog on screen. */
    static String sonucBasligi() {
        return yazi(pencere().findViewById(R.id.frameLayout), R.id.dialogTitle);
    }

    static String sonucYazisi() {
        return yazi(pencere().findViewById(R.id.frameLayout), R.id.sonuc_txt);
    }

    void baglantiyiKes() {
        // A null active network makes the app find no connection.
        shadowOf((ConnectivityManager) uygulama.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The no-connection alert is on screen, and its button leads home. */
    void baglantiUyarisiAnaSayfayaDoner() throws ClassNotFoundException {
        android.app.AlertDialog uyari = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("İnternet Bağlantısı Yok !", shadowOf(uyari).getTitle().toString());
        uyari.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        bekle(0);
        assertEquals(MainActivity.class, acilan());
    }

    static String yazi(View kok, int id) {
        return ((TextView) kok.findViewById(id)).getText().toString();
    }

    static String yazi(Activity a, int id) {
        return yazi(a.getWindow().getDecorView(), id);
    }

    static int resim(ImageView v) {
        // The resource id the drawable was created from, to compare with R.drawable values.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static int zemin(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    SQLiteDatabase cozulenDb() {
        return new DatabaseHelperCozulen(uygulama).getWritableDatabase();
    }

    long say(String sql, String... degerler) {
        // The database is closed after each query.
        try (SQLiteDatabase db = cozulenDb()) {
            return DatabaseUtils.longForQuery(db, sql, degerler);
        }
    }
}
