/*
 * Robolectric tests for the splash screen, the main screen's ogretici dialog, banner rotation,
 * buttons, drawer menu and the rating dialog. Each test presets stored values, opens a screen
 * through the inherited helpers, and moves the main looper's clock forward with bekle. It then
 * checks which screen, dialog, toast or intent followed. Most tests go through anaEkran, so the
 * ogretici dialog is out of the way and pencere() returns the dialog under test.
 */
package com.dorrefen.ehliyetcikmissorular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The start, the main screen and the rating prompt. */
public class AnaEkranTest extends UygulamaTesti {

    /**
     * Stores OKUDUM as 1, the value the ogretici test expects after its third tap. The main screen
     * then opens without that dialog.
     */
    private MainActivity anaEkran() {
        kaydet("OKUDUM", 1);
        return ac(MainActivity.class);
    }

    @Test
    public void acilisBildirimAlariminiKurarVeBirSaniyeSonraAnaEkraniAcar() throws Exception {
        SplashActivity splash = ac(SplashActivity.class);

        // Opening the splash screen on its own must schedule exactly one alarm. Its request code,
        // 1979, is the same one ArkaPlanTest looks up for the notification alarm.
        List<ShadowAlarmManager.ScheduledAlarm> alarmlar =
                shadowOf((AlarmManager) uygulama.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarmlar.size());
        assertEquals(1979, shadowOf(alarmlar.get(0).operation).getRequestCode());
        assertEquals(BroadcastNotify.class.getName(),
                shadowOf(alarmlar.get(0).operation).getSavedIntent().getComponent().getClassName());

        // The hand-over is delayed: after one simulated second, MainActivity has been started and
        // the splash screen is finishing.
        bekle(1000);
        assertEquals(MainActivity.class, acilan());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void ogreticiUcDokunustaKapanirIzinIsterVeBirDahaGelmez() {
        MainActivity ana = ac(MainActivity.class);
        // With OKUDUM not preset, the ogretici dialog is the one showing on a fresh main screen.
        Dialog ogretici = pencere();
        ImageView resim = ogretici.findViewById(R.id.dialog_image_view);

        // Each tap on the OK button swaps the picture, first to ogretici2 and then to ogretici3.
        // OKUDUM stays unwritten, read back as Integer.MIN_VALUE, until the third tap closes the
        // dialog.
        dokun(ogretici, R.id.dialogTamamBtn);
        assertEquals(R.drawable.ogretici2, resim(resim));
        dokun(ogretici, R.id.dialogTamamBtn);
        assertEquals(R.drawable.ogretici3, resim(resim));
        assertEquals(Integer.MIN_VALUE, oku("OKUDUM"));
        dokun(ogretici, R.id.dialogTamamBtn);

        assertFalse(ogretici.isShowing());
        assertEquals(1, oku("OKUDUM"));
        // Write storage is expected as the second entry, index 1, of the permission request.
        assertTrue(shadowOf(ana).getLastRequestedPermission().requestedPermissions[1]
                .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // On a second launch the most recent dialog is still the old, dismissed one, so the
        // ogretici dialog was not shown again.
        ac(MainActivity.class);
        assertEquals(ogretici, pencere());
    }

    @Test
    public void bannerSekizSaniyedeBirDegisirVeIlkSiradaIndirilenResmiGosterir() throws Exception {
        shadowOf(uygulama).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tercihler().edit().putString(ON + "DOSYAADI", "banner.png").commit();
        MainActivity ana = anaEkran();
        ImageView banner = ana.findViewById(R.id.foto);

        // the downloaded file is missing, so the first slot falls back to a bundled banner; the
        // update server's stand-in is not running, so the launch's download fails
        assertEquals(R.drawable.banner_bes, resim(banner));
        assertEquals(0, oku("O_DOSYAKODU"));
        // The banner cycles through six slots of 8000 ms each: the downloaded-file slot first,
        // then these five bundled images. After 5 × 8000 = 40000 ms it shows banner_bes, and at
        // 48000 ms the first slot comes round again.
        int[] sira = {R.drawable.banner_bir, R.drawable.banner_iki, R.drawable.banner_uc,
                R.drawable.banner_dort, R.drawable.banner_bes};
        for (int banner_ : sira) {
            bekle(8000);
            assertEquals(banner_, resim(banner));
        }

        assertFalse(new File(uygulama.getFilesDir(), "banner.png").exists());
        // A PNG is written under the stored DOSYAADI name before the first slot returns, so the
        // next 8000 ms step can load it from the files folder.
        try (FileOutputStream cikis = new FileOutputStream(new File(uygulama.getFilesDir(), "banner.png"))) {
            BitmapFactory.decodeResource(uygulama.getResources(), R.drawable.banner_iki)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, cikis);
        }
        bekle(8000);
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);
        // A created-from-resource id of -1 shows the drawable was decoded from the file and not
        // taken from a bundled banner.
        assertEquals(-1, shadowOf(banner.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dosyaKlasorunuTerkedenAdGosterilmez() throws Exception {
        shadowOf(uygulama).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The stored name climbs out of the files folder. The test puts a real banner.png in the
        // parent folder, waits one full 48000 ms cycle and still expects the bundled fallback.
        tercihler().edit().putString(ON + "DOSYAADI", "../banner.png").commit();
        kaydet("O_DOSYAKODU", 5);
        MainActivity ana = anaEkran();
        assertTrue(new File(uygulama.getFilesDir().getParentFile(), "banner.png").createNewFile());

        bekle(48000);
        assertEquals(R.drawable.banner_bes, resim(ana.findViewById(R.id.foto)));
    }

    @Test
    public void anaSayfaDugmeleriTestTurunuKaydedipEkranlariAcar() throws Exception {
        MainActivity ana = anaEkran();
        // Pairs each button id with the TEST_TURU value, 1 to 4, that it must store before opening
        // TestlerActivity.
        int[][] turler = {{R.id.cikmissorular, 1}, {R.id.speed, 2}, {R.id.deneme, 3}, {R.id.esinav, 4}};
        for (int[] tur : turler) {
            dokun(ana.findViewById(tur[0]));
            assertEquals(tur[1], oku("TEST_TURU"));
            assertEquals(TestlerActivity.class, acilan());
        }
        dokun(ana.findViewById(R.id.gununsorusu));
        assertEquals(GununSorusu.class, acilan());

        // The removeAds button must start an ACTION_VIEW intent whose data is reklamsiz_linkim.
        dokun(ana.findViewById(R.id.removeAds));
        Intent magaza = acilanlar().get(0);
        assertEquals(Intent.ACTION_VIEW, magaza.getAction());
        assertEquals(ana.getString(R.string.reklamsiz_linkim), magaza.getDataString());
    }

    @Test
    public void reklamYoksaTesekkurDugmesiBunuSoyler() {
        MainActivity ana = anaEkran();
        // The 100 ms wait lets the ad request settle before the tap. With no ad filled, the button
        // only shows this toast.
        bekle(100);
        dokun(ana.findViewById(R.id.whatchThanks));
        assertEquals("Gösterilebilecek Reklam Yok.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reklamIzleninceTesekkurEdilir() {
        // Setting fillForTests before the screen opens is the only change from the previous test.
        // It turns the toast into the thank-you message after a further 100 ms.
        com.google.android.gms.ads.AdRequest.fillForTests = true;
        MainActivity ana = anaEkran();
        bekle(100);
        dokun(ana.findViewById(R.id.whatchThanks));
        bekle(100);
        assertEquals("Teşekkür Edildi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yuvarlakDugmelerYardimPaylasVeCozemediklerimiAcar() throws Exception {
        MainActivity ana = anaEkran();
        dokun(ana.findViewById(R.id.yardim_f));
        assertEquals(Yardim.class, acilan());

        dokun(ana.findViewById(R.id.paylas_f));
        // Sharing goes through a chooser, and the wrapped share intent's text must end with
        // app_link.
        Intent secici = acilanlar().get(0);
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent paylas = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(paylas.getStringExtra(Intent.EXTRA_TEXT).endsWith(ana.getString(R.string.app_link)));

        dokun(ana.findViewById(R.id.cozemediklerim_f));
        assertEquals(Soru.class, acilan());
        // The cozemediklerim_f button opens Soru with TEST_TURU and TEST_ID both expected at -1.
        assertEquals(-1, oku("TEST_TURU"));
        assertEquals(-1, oku("TEST_ID"));
    }

    @Test
    public void cekmeceMenusuEkranlariVeBaglantilariAcar() throws Exception {
        MainActivity ana = anaEkran();
        DrawerLayout cekmece = ana.findViewById(R.id.drawer_layout);
        NavigationView menu = ana.findViewById(R.id.nav_view);
        // Pairs each drawer item id with the activity class it must start.
        Object[][] ekranlar = {{R.id.cozduklerim, CozduklerimActivity.class}, {R.id.cozemediklerim, Soru.class},
                {R.id.puanlarim, PuanlarimActivity.class}, {R.id.konuAnlatimi, KonuAnlatim.class},
                {R.id.yasHesaplama, YasHesapla.class}, {R.id.surucuBelgeleri, EhliyetTablo.class},
                {R.id.help, Yardim.class}};
        for (Object[] ekran : ekranlar) {
            // The drawer is reopened before each item with animation off, so it is open at once
            // without waiting.
            cekmece.openDrawer(GravityCompat.START, false);
            menu.getMenu().performIdentifierAction((Integer) ekran[0], 0);
            assertEquals(ekran[1], acilan());
        }
        assertEquals(-1, oku("TEST_TURU"));

        // Pairs each link item with the string resource whose URI it must open.
        Object[][] baglantilar = {{R.id.reklamsiz, R.string.reklamsiz_linkim}, {R.id.plus, R.string.linkim},
                {R.id.yorum, R.string.app_link}};
        for (Object[] baglanti : baglantilar) {
            menu.getMenu().performIdentifierAction((Integer) baglanti[0], 0);
            assertEquals(Uri.parse(ana.getString((Integer) baglanti[1])), acilanlar().get(0).getData());
        }
        menu.getMenu().performIdentifierAction(R.id.share, 0);
        assertEquals(Intent.ACTION_CHOOSER, acilanlar().get(0).getAction());
    }

    @Test
    public void guncelleBaglantiVarsaVerileriKaydedipYenidenBaslatir() throws Exception {
        shadowOf(uygulama).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity ana = anaEkran();
        bekle(3000); // the launch's connection check
        ((NavigationView) ana.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.guncelle, 0);
        // After the update, a toast confirms it and the app starts again at the splash screen.
        bekle(2000);
        assertEquals("Güncellendi", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class, acilan());
    }

    @Test
    public void guncelleBaglantiYoksaUyarir() throws Exception {
        // With the connection cut before launch, the update item only shows the connection warning
        // and returns to the home page.
        baglantiyiKes();
        MainActivity ana = anaEkran();
        bekle(3000);
        ((NavigationView) ana.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.guncelle, 0);
        baglantiUyarisiAnaSayfayaDoner();
    }

    @Test
    public void sosyalMedyaUygulamasiYoksaTarayicidaAcilir() {
        MainActivity ana = anaEkran();
        // checkActivities(true) makes startActivity fail for intents that nothing resolves. Only
        // the two web URIs get a resolver, so the last intent that starts successfully must be the
        // plain web page.
        shadowOf(uygulama).checkActivities(true);
        Uri facebook = Uri.parse(ana.FACEBOOK_URL);
        Uri instagram = Uri.parse("http://instagram.com/example_app");
        for (Uri sayfa : new Uri[]{facebook, instagram}) {
            shadowOf(uygulama.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, sayfa), new ResolveInfo());
        }

        ana.onOptionsItemSelected(new RoboMenuItem(R.id.facebook));
        assertEquals(facebook, acilanlar().get(0).getData());
        ana.onOptionsItemSelected(new RoboMenuItem(R.id.instagram));
        assertEquals(instagram, acilanlar().get(0).getData());
    }

    @Test
    public void magazaUygulamasiYoksaMagazaSayfasiTarayicidaAcilir() {
        // A launch_count of 6 makes this launch the seventh, which shows the rating dialog.
        uygulama.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 6).commit();
        MainActivity ana = anaEkran();
        shadowOf(uygulama).checkActivities(true);
        Uri sayfa = Uri.parse(ana.getString(R.string.app_link));
        // Only the web store page resolves here. Both the fifth star and the button of the dialog
        // from dialogGuncelle must therefore end on that page.
        shadowOf(uygulama.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, sayfa), new ResolveInfo());

        dokun(pencere(), R.id.star5);
        assertEquals(sayfa, acilanlar().get(0).getData());
        ana.dialogGuncelle();
        dokun(pencere(), R.id.dialogG_Guncelle);
        assertEquals(sayfa, acilanlar().get(0).getData());
    }

    @Test
    public void kapananAnaEkranBanneriDondurmeyiBirakir() {
        kaydet("OKUDUM", 1);
        // The screen runs its whole life cycle to destroy before O_DOSYAKODU is written, so only a
        // timer left running after destroy could change the value.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        kaydet("O_DOSYAKODU", 5);
        bekle(48000); // the first slot would reset the missing banner's code
        assertEquals(5, oku("O_DOSYAKODU"));
    }

    @Test
    public void oylamaYedinciAcilistaGelirSonraErtelenir() {
        SharedPreferences oylama = uygulama.getSharedPreferences("apprater", 0);
        // Six launches raise launch_count to 6 without showing any dialog.
        for (int i = 1; i <= 6; i++) {
            anaEkran();
        }
        assertEquals(6, oylama.getLong("launch_count", 0));
        assertEquals(null, pencere());

        // The seventh launch shows the rating dialog. Its dialogDahaBtn hides the dialog, resets
        // launch_count to 0 and moves date_firstlaunch forward.
        anaEkran();
        Dialog oyla = pencere();
        assertTrue(oyla.isShowing());
        long ilkAcilis = oylama.getLong("date_firstlaunch", 0);
        dokun(oyla, R.id.dialogDahaBtn);
        assertFalse(oyla.isShowing());
        assertEquals(0, oylama.getLong("launch_count", -1));
        assertTrue(oylama.getLong("date_firstlaunch", 0) > ilkAcilis);

        // With the counter back at 0, one more launch shows no new dialog.
        anaEkran();
        assertEquals(oyla, pencere());
    }

    @Test
    public void besinciYildizOyuKaydedipMagazayiAcar() throws Exception {
        uygulama.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 6).commit();
        anaEkran();
        Dialog oyla = pencere();
        // The fifth star fills every star, including star1, stores oyladim as 1 and opens the
        // store app link at once. The dialog closes one second later.
        dokun(oyla, R.id.star5);
        assertEquals(R.drawable.star_d, resim(oyla.findViewById(R.id.star1)));
        assertEquals(1, uygulama.getSharedPreferences("apprater", 0).getInt("oyladim", 0));
        assertEquals("market://details?id=com.dorrefen.ehliyetcikmissorular", acilanlar().get(0).getDataString());
        bekle(1000);
        assertFalse(oyla.isShowing());

        // Once a vote is stored, a later launch shows no rating dialog.
        anaEkran();
        assertEquals(oyla, pencere());
    }

    @Test
    public void digerYildizlarYalnizOyuKaydeder() {
        uygulama.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 6).commit();
        anaEkran();
        Dialog oyla = pencere();
        // A lower star fills the stars only up to the one tapped. oyladim is written only after
        // the one-second delay, together with the dialog closing, and no store page is opened.
        dokun(oyla, R.id.star2);
        assertEquals(R.drawable.star_d, resim(oyla.findViewById(R.id.star2)));
        assertNotEquals(R.drawable.star_d, resim(oyla.findViewById(R.id.star3)));
        assertEquals(0, uygulama.getSharedPreferences("apprater", 0).getInt("oyladim", 0));
        bekle(1000);
        assertEquals(1, uygulama.getSharedPreferences("apprater", 0).getInt("oyladim", 0));
        assertFalse(oyla.isShowing());
        assertTrue(acilanlar().isEmpty());
    }
}
