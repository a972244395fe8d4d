/*
 * Runs the update check and the thank-you dialog against a local HTTP server that serves files
 * from stubs/sunucu. The server is started once for the class and stopped after it. Each test
 * grants storage permission, presets OKUDUM and opens the main screen. Tests wait both on
 * simulated time with bekle and on real time with bekleKadar, because the network work runs on
 * background threads.
 */
package com.dorrefen.ehliyetcikmissorular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.json.JSONException;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** The update check and the thank-you dialog, against the update server's stand-in. */
public class GuncellemeTest extends UygulamaTesti {
    /**
     * Shared by every test in the class; started in sunucuyuBaslat and stopped in sunucuyuKapat.
     */
    private static Process sunucu;

    @BeforeClass
    public static void sunucuyuBaslat() throws Exception {
        // Needs python3 on the PATH. Its output is discarded, so a failed start shows only as the
        // timeout below.
        sunucu = new ProcessBuilder("python3", "-m", "http.server", "8765", "--bind", "127.0.0.1",
                "--directory", "stubs/sunucu").redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Tries the port up to 100 times, 100 ms apart, which is about ten seconds. The first
        // connection that succeeds ends the wait.
        for (int i = 0; i < 100; i++) {
            try (Socket baglanti = new Socket("127.0.0.1", 8765)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        fail("the update server's stand-in did not start");
    }

    @AfterClass
    public static void sunucuyuKapat() throws Exception {
        sunucu.destroy();
        // Waiting for the process to exit frees port 8765 before anything else can start a server
        // on it.
        sunucu.waitFor();
    }

    @Before
    public void izinVer() {
        shadowOf(uygulama).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        kaydet("OKUDUM", 1);
    }

    /** Lets the app's background work (its AsyncTasks) finish and report back to the main thread. */
    private static void bekleKadar(BooleanSupplier bitti) throws InterruptedException {
        // Runs up to 200 rounds of 50 ms, about ten seconds of real time, each followed by an idle
        // so that results posted to the main looper get handled. The final assertion fails the
        // test if the condition never held.
        for (int i = 0; i < 200 && !bitti.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(bitti.getAsBoolean());
    }

    private static Dialog pencere(int icindekiId) {
        Dialog bulunan = null;
        // Keeps the last showing dialog that contains the given view, so the newest one wins.
        // Returns null when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(icindekiId) != null) {
                bulunan = d;
            }
        }
        return bulunan;
    }

    @Test
    public void ilkAcilisVeriyiKaydederSonrakiBanneriIndirirVeGuncellemeyiSorar() throws Exception {
        ac(MainActivity.class);
        bekle(3000);
        // Once the static surum_kodu is set, the server's data is expected in preferences:
        // SURUMKODU 72, DOSYAKODU 2, the banner name and the announcement. No update dialog
        // appears on this first launch.
        bekleKadar(() -> MainActivity.surum_kodu != null);
        bekle(1000);
        assertEquals(72, oku("SURUMKODU"));
        assertEquals(2, oku("DOSYAKODU"));
        assertEquals("banner.png", tercihler().getString(ON + "DOSYAADI", null));
        assertEquals("Yeni sorular eklendi.", tercihler().getString(ON + "DUYURU", null));
        assertNull(pencere(R.id.dialogG_Guncelle));

        // The second launch asks about the update and records O_DOSYAKODU as 2.
        MainActivity ikinci = ac(MainActivity.class);
        bekle(4000);
        Dialog guncelle = pencere(R.id.dialogG_Guncelle);
        assertEquals(2, oku("O_DOSYAKODU"));

        File indirilen = new File(uygulama.getFilesDir(), "banner.png");
        long boyut = new File("stubs/sunucu/phpkullanicigirisi/fotograflar/banner.png").length();
        // Waits until the downloaded file has the same length as the served one, so the banner is
        // complete before the first slot returns.
        bekleKadar(() -> indirilen.length() == boyut);
        bekle(44000); // the banner's first slot comes round again
        ImageView banner = ikinci.findViewById(R.id.foto);
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);
        assertEquals(-1, shadowOf(banner.getDrawable()).getCreatedFromResId());

        // The update button closes the dialog and opens the store app link.
        dokun(guncelle, R.id.dialogG_Guncelle);
        assertFalse(guncelle.isShowing());
        assertEquals("market://details?id=com.dorrefen.ehliyetcikmissorular", acilanlar().get(0).getDataString());
    }

    @Test
    public void tesekkurSayaciSifirdaykenPencereAcilirKapatincaBastanSayar() {
        // A TESEKKUR of 0 with a new file code, 2 against the recorded 1, shows the thank-you
        // dialog and takes the counter to -1. Closing the dialog sets the counter to 3.
        kaydet("TESEKKUR", 0);
        kaydet("DOSYAKODU", 2);
        kaydet("O_DOSYAKODU", 1);
        ac(MainActivity.class);
        bekle(4000);
        Dialog tesekkur = pencere(R.id.tesekkur_et);
        assertEquals(-1, oku("TESEKKUR"));

        dokun(tesekkur, R.id.tesekkur_et);
        assertEquals("Gösterilebilecek Reklam Yok.", ShadowToast.getTextOfLatestToast());
        dokun(tesekkur, R.id.dialogKapat);
        assertFalse(tesekkur.isShowing());
        assertEquals(3, oku("TESEKKUR"));
    }

    @Test
    public void tesekkurSayaciHerYeniDosyaKodundaBirAzalir() {
        kaydet("DOSYAKODU", 2);
        ac(MainActivity.class);
        bekle(4000);
        // With only DOSYAKODU preset, TESEKKUR reads 2 after the launch and no thank-you dialog
        // shows.
        assertEquals(2, oku("TESEKKUR"));
        assertNull(pencere(R.id.tesekkur_et));

        ac(MainActivity.class); // the file code is now recorded: nothing new
        bekle(4000);
        assertEquals(2, oku("TESEKKUR"));
    }

    @Test
    public void eksikAnahtarliVeriDizileriYarimBirakir() {
        // GetString fills its static arrays key by key. With only surumkodu and dosyakodu present,
        // those two are set before the missing key throws JSONException, and dosyaadi stays null.
        GetString veri = new GetString("{\"result\":[{\"surumkodu\":\"72\",\"dosyakodu\":\"2\"}]}");
        try {
            veri.getStringUrl();
            fail();
        } catch (JSONException beklenen) {
            assertEquals("72", GetString.surumkodu[0]);
            assertEquals("2", GetString.dosyakodu[0]);
            assertNull(GetString.dosyaadi[0]);
        }
        try {
            // Text that is not JSON throws, and duyuru[0] is expected to be null.
            new GetString("<html>sunucu hatası</html>").getStringUrl(); // not JSON at all
            fail();
        } catch (JSONException beklenen) {
            assertNull(GetString.duyuru[0]);
        }
    }
}
