/*
 * Drives the test list (TestlerActivity) and the question screen (Soru) the way a user does, then
 * checks both the screen and the saved runs. liste stores the test type in preferences and opens
 * the list; satir and satiraDokun build and tap one row through the list's adapter; testiAc
 * follows the opened intent to the start dialog; testiBaslat then starts a new run. coz answers
 * the remaining questions through any section dialogs up to the result. Outcomes are read from the
 * result dialog and from the cozulen database through say.
 */
package com.dorrefen.ehliyetcikmissorular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The test lists, locked tests, taking a test, continuing, sharing and the unsolved ones. */
public class SoruTest extends UygulamaTesti {

    /** The list of one test type, as the home buttons open it. */
    private TestlerActivity liste(int tur) {
        // The list reads its type from preferences when it is created, so the value must be stored
        // before ac builds it.
        kaydet("TEST_TURU", tur);
        return ac(TestlerActivity.class);
    }

    private static View satir(TestlerActivity liste, int sira) {
        ListView testler = liste.findViewById(R.id.testview);
        // Passing null as convertView makes the adapter inflate a fresh row, so its texts can be
        // read without laying out the list.
        return testler.getAdapter().getView(sira, null, testler);
    }

    private static void satiraDokun(TestlerActivity liste, int sira) {
        ListView testler = liste.findViewById(R.id.testview);
        // Hands the listener the row view, its position and the adapter's id, as a real tap on
        // that row would.
        testler.performItemClick(satir(liste, sira), sira, testler.getAdapter().getItemId(sira));
    }

    /** Opens a test from its list and waits for the start dialog. */
    private Soru testiAc(int tur, int sira) throws Exception {
        satiraDokun(liste(tur), sira);
        // The tap only records an intent; acilaniAc builds that screen with it, and the 1 s wait
        // lets the start dialog appear.
        Soru soru = acilaniAc();
        bekle(1000);
        return soru;
    }

    /** Opens a test from its list and starts a new run of it. */
    private Soru testiBaslat(int tur, int sira) throws Exception {
        Soru soru = testiAc(tur, sira);
        dokun(pencere(), R.id.dialogBaslaBtn);
        return soru;
    }

    private static Button secenek(Soru soru, String harf) {
        int[] dugmeler = {R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d};
        // The answer letter picks the button: "c" is index 2, btn_c; a letter outside "abcd" gives
        // index -1 and an exception.
        return soru.findViewById(dugmeler["abcd".indexOf(harf)]);
    }

    private static Button dogru(Soru soru) {
        return secenek(soru, soru.cevap);
    }

    private static Button yanlis(Soru soru) {
        // The wrong option is the next letter round the ring: an answer "d" has index 3, (3 + 1) %
        // 4 = 0, so "a" is tapped.
        return secenek(soru, String.valueOf("abcd".charAt(("abcd".indexOf(soru.cevap) + 1) % 4)));
    }

    /** Answers the questions from the current one on: dogru right, then yanlis wrong, the rest blank,
     * through the section dialogs, up to the result. */
    private static void coz(Soru soru, int dogru, int yanlis) {
        // The questions still ahead, the current one included: with sSayisi 10 and sayac 2 the
        // loop runs 9 times.
        int sayi = soru.sSayisi - soru.sayac + 1;
        for (int i = 0; i < sayi; i++) {
            if (i < dogru) {
                dokun(dogru(soru));
            } else if (i < dogru + yanlis) {
                dokun(yanlis(soru));
            }
            // ssoru is tapped for blank questions too, since it is what moves on; after the last
            // question it leads to the result.
            dokun(soru.ssoru);
            bekle(2000);
            // Only an appcompat AlertDialog still on screen is answered with Devam, so other
            // dialogs are left untouched.
            if (pencere() instanceof androidx.appcompat.app.AlertDialog && pencere().isShowing()) {
                devam();
                bekle(2000);
            }
        }
    }

    @Test
    public void listeTureGoreTestleriVeDurumlariniGosterirDokununcaTestiAcar() throws Exception {
        try (SQLiteDatabase db = cozulenDb()) {
            // Run 1 of test 2 with durum 2 and run 2 of test 3 with durum 1, both of type 3; they
            // should show as "DEVAM  ET" on row 1 and "TEKRAR  ÇÖZ" on row 2.
            db.execSQL("INSERT INTO cozulen_testler (cozulen_test_id, test_no, test_turu, durum) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                    new Object[]{1, 2, 3, 2, 2, 3, 3, 1});
        }
        TestlerActivity liste = liste(3);
        assertEquals(50, ((ListView) liste.findViewById(R.id.testview)).getAdapter().getCount());
        // The trailing spaces are part of the shown name and must match exactly.
        assertEquals("Deneme 1     ", yazi(satir(liste, 0), R.id.testadi_txt));
        assertEquals("15", yazi(satir(liste, 0), R.id.sorusayisi_txt));
        assertEquals("ÇÖZ", yazi(satir(liste, 0), R.id.kilitdurum));
        assertEquals("DEVAM  ET", yazi(satir(liste, 1), R.id.kilitdurum));
        assertEquals("TEKRAR  ÇÖZ", yazi(satir(liste, 2), R.id.kilitdurum));
        assertEquals("1", yazi(satir(liste, 2), R.id.cozumsayisi_txt));

        // Row 4 opens test 5, so TEST_ID is the position plus one; the tap also stores the type,
        // question count and name for Soru.
        satiraDokun(liste, 4);
        assertEquals(Soru.class, acilan());
        assertEquals(5, oku("TEST_ID"));
        assertEquals(3, oku("TEST_TURU"));
        assertEquals(15, oku("TEST_SORU_SAYISI"));
        assertEquals("Deneme 5     ", tercihler().getString(ON + "TEST_ADI", null));
    }

    @Test
    public void kilitliTestReklamYoksaBeklerVeUyarir() throws Exception {
        TestlerActivity liste = liste(1);
        bekle(100);
        // Row 18 is test 19, which the seeded data holds locked (kilit 3).
        satiraDokun(liste, 18);
        assertTrue(pencere().isShowing());
        // With no fill from the ad stub, the waiting dialog closes after 5 s with a toast, nothing
        // is opened and the lock stays.
        bekle(5000);
        assertFalse(pencere().isShowing());
        assertEquals("Şuanda İzlenebilecek Reklam Yok. Daha Sonra Tekrar Deneyiniz", ShadowToast.getTextOfLatestToast());
        assertTrue(acilanlar().isEmpty());
        assertEquals(3, say("SELECT kilit FROM testler WHERE _id = ?", "19"));
    }

    @Test
    public void kilitliTestOdulluReklamIzleninceAcilir() throws Exception {
        // Makes the stub's loads succeed; statikleriSifirla puts it back after the test even if an
        // assertion fails.
        AdRequest.fillForTests = true;
        TestlerActivity liste = liste(1);
        bekle(100);
        satiraDokun(liste, 18);
        bekle(100);
        assertEquals("Test Açıldı", ShadowToast.getTextOfLatestToast());
        assertEquals(Soru.class, acilan());
        assertEquals(19, oku("TEST_ID"));
        // Watching the rewarded ad clears the lock in testler.
        assertEquals(0, say("SELECT kilit FROM testler WHERE _id = ?", "19"));

        AdRequest.fillForTests = false;
        // With fill off again, the test still opens, so the cleared lock is read back from the
        // database.
        satiraDokun(liste(1), 18); // the list takes the unlock over
        assertEquals(Soru.class, acilan());
    }

    @Test
    public void testCozulurSonucGosterilirHerCevapKaydedilir() throws Exception {
        // Type 2, row 0: a 10-question test; testiAc stops at the start dialog so that dialog can
        // be checked first.
        Soru soru = testiAc(2, 0);
        Dialog baslangic = pencere();
        // A test with no saved run offers no continue button.
        assertEquals(View.GONE, baslangic.findViewById(R.id.dialogDevamBtn).getVisibility());
        dokun(baslangic, R.id.dialogBaslaBtn);

        assertEquals("1", yazi(soru, R.id.sayac_tx));
        assertEquals("/ 10 soru", yazi(soru, R.id.soru_sayisi_tx));
        assertEquals("İlk Yardım Bilgisi", yazi(soru, R.id.kategori_tx));
        assertNotNull(((android.widget.ImageView) soru.findViewById(R.id.soruView)).getDrawable());
        Button dogruSecenek = dogru(soru);
        // A right answer turns its option green at once.
        dokun(dogruSecenek);
        assertEquals(R.drawable.yesil_btn, zemin(dogruSecenek));
        dokun(soru.ssoru);
        assertEquals("2", yazi(soru, R.id.sayac_tx));

        // One right answer is already given, so the totals become 7 right, 2 wrong and 1 blank.
        coz(soru, 6, 2);
        Dialog sonuc = pencere();
        assertEquals("Tebrikler !", sonucBasligi());
        // The lines are score, right, wrong and blank; the score 14 is twice the 7 right, as 28 is
        // for 14 right and 98 for 49 below.
        assertEquals("\n14\n7\n2\n1", sonucYazisi());
        // durum 1 marks the finished run and gecti_kaldi 1 a pass; test_turu 2 and test_no 1 tie
        // the run to the test solved.
        assertEquals(1, say("SELECT COUNT(*) FROM cozulen_testler WHERE durum = ? AND dogru = ? AND yanlis = ?"
                + " AND bos = ? AND puan = ? AND gecti_kaldi = ? AND test_turu = ? AND test_no = ?",
                "1", "7", "2", "1", "14", "1", "2", "1"));
        // 7 right of 10 is 70 %.
        assertEquals(70, say("SELECT yuzdesi FROM cozulen_testler"));
        assertEquals(10, say("SELECT COUNT(*) FROM cozduklerim"));
        // Each of the 10 questions gets a cozduklerim row, and the 2 wrong ones are marked with
        // durum 2.
        assertEquals(2, say("SELECT COUNT(*) FROM cozduklerim WHERE durum = ?", "2"));

        dokun(sonuc, R.id.dialogHomeBtn);
        assertEquals(MainActivity.class, acilan());
    }

    @Test
    public void yanlisCevapKirmiziDuzeltmeSayiyiGeriAlirGeriGidinceCevapGorunur() throws Exception {
        Soru soru = testiBaslat(2, 0);
        Button yanlisSecenek = yanlis(soru);
        // A wrong answer shows red on the tapped option and green on the right one, locks the
        // right one and counts one wrong.
        dokun(yanlisSecenek);
        assertEquals(R.drawable.kirmizi_btn, zemin(yanlisSecenek));
        assertEquals(R.drawable.yesil_btn, zemin(dogru(soru)));
        assertFalse(dogru(soru).isEnabled());
        assertEquals(1, soru.yanliss);

        // duzsoru takes the answer back: the wrong count returns to 0, the button hides, the
        // option's background resets and the question is saved as unanswered (durum 0, no answer),
        // so the run counts 10 blanks.
        dokun(soru.duzsoru);
        assertEquals(0, soru.yanliss);
        assertEquals(View.INVISIBLE, soru.duzsoru.getVisibility());
        assertEquals(R.drawable.btn, zemin(yanlisSecenek));
        assertEquals(1, say("SELECT COUNT(*) FROM cozduklerim WHERE durum = ? AND verilen_cevap IS NULL", "0"));
        assertEquals(10, say("SELECT bos FROM cozulen_testler WHERE yanlis = ?", "0"));
        dokun(dogru(soru));
        assertEquals(1, soru.dogrus);
        // the run's row is saved with each answer, its blanks counted then
        assertEquals(9, say("SELECT bos FROM cozulen_testler WHERE dogru = ?", "1"));

        // Moving on and then back shows the given answer again, still locked, and on question 1
        // there is no back button.
        dokun(soru.ssoru);
        dokun(soru.osoru);
        assertEquals("1", yazi(soru, R.id.sayac_tx));
        assertEquals(R.drawable.yesil_btn, zemin(dogru(soru)));
        assertFalse(dogru(soru).isEnabled());
        assertEquals(View.INVISIBLE, soru.osoru.getVisibility());
    }

    @Test
    public void gecmeNotuTureGoreDegisir() throws Exception {
        Soru soru = testiBaslat(3, 0); // 15 questions: 10 pass
        // 9 right of 15 is one short of the 10 needed.
        coz(soru, 9, 0);
        assertEquals("Üzgünüm !", sonucBasligi());

        soru = testiBaslat(3, 1);
        coz(soru, 10, 0);
        assertEquals("Tebrikler !", sonucBasligi());
        // Row 1 is test_no 1, the run that failed, saved with gecti_kaldi 0.
        assertEquals(1, say("SELECT COUNT(*) FROM cozulen_testler WHERE gecti_kaldi = ? AND test_no = ?", "0", "1"));
    }

    @Test
    public void cikmisSinavBolumSonlarindaDurupSinavSonucunuVerir() throws Exception {
        // Type 1 is a 50-question exam in four sections, ending at questions 12, 35, 44 and 50.
        Soru soru = testiBaslat(1, 0);
        String[] bolumler = {"İlk Yardım Bilgisi", "Trafik ve Çevre Bilgisi", "Araç Tekniği", "Trafik Adabı"};
        int[] sonlar = {12, 35, 44, 50};
        for (int i = 0; i < 4; i++) {
            while (soru.sayac < sonlar[i]) {
                assertEquals(bolumler[i], yazi(soru, R.id.kategori_tx));
                dokun(dogru(soru));
                dokun(soru.ssoru);
            }
            // The last question of each section is answered right, except question 50, which is
            // answered wrong, giving 49 right and 1 wrong.
            dokun(i < 3 ? dogru(soru) : yanlis(soru));
            dokun(soru.ssoru);
            bekle(2000);
            androidx.appcompat.app.AlertDialog bolum = (androidx.appcompat.app.AlertDialog) pencere();
            assertTrue(bolum.isShowing());
            // When the section dialog shows, the counter has already moved one past the section's
            // end, to 51 after the last section.
            assertEquals(sonlar[i] + 1, soru.sayac);
            devam();
        }
        bekle(2000);
        // 49 right give a score of 98, with 1 wrong and no blanks.
        assertEquals("\n98\n49\n1\n0", sonucYazisi());
    }

    @Test
    public void kaydedilenTestKaldigiYerdenDevamEderYaDaYenidenBaslar() throws Exception {
        Soru soru = testiBaslat(3, 0);
        // The first answer is wrong and the next 11 right; the run moves on after each of the
        // first 11 only, so it stays on question 12, which is answered.
        for (int i = 0; i < 12; i++) {
            dokun(i == 0 ? yanlis(soru) : dogru(soru));
            if (i < 11) {
                dokun(soru.ssoru);
            }
        }
        soru.onBackPressed(); // the twelfth answer given, not yet moved on
        assertEquals(MainActivity.class, acilan());

        TestlerActivity liste = liste(3);
        assertEquals("DEVAM  ET", yazi(satir(liste, 0), R.id.kilitdurum));
        satiraDokun(liste, 0);
        soru = acilaniAc();
        bekle(1000);
        // Continuing returns to question 12 with its answer shown and locked.
        dokun(pencere(), R.id.dialogDevamBtn);
        bekle(2000);
        assertFalse(pencere().isShowing()); // no section dialog in a test without sections
        assertEquals("12", yazi(soru, R.id.sayac_tx));
        assertFalse(dogru(soru).isEnabled());
        dokun(soru.ssoru);
        // Questions 13 to 15 answered right make 14 right and 1 wrong, a score of 28.
        coz(soru, 3, 0);
        assertEquals("\n28\n14\n1\n0", sonucYazisi());
        // The continued run keeps its single row; the new start below adds a second one.
        assertEquals(1, say("SELECT COUNT(*) FROM cozulen_testler"));

        satiraDokun(liste(3), 0);
        soru = acilaniAc();
        bekle(1000);
        // A finished run is not offered for continuing.
        assertEquals(View.GONE, pencere().findViewById(R.id.dialogDevamBtn).getVisibility());
        dokun(pencere(), R.id.dialogBaslaBtn);
        assertEquals("1", yazi(soru, R.id.sayac_tx));
        assertEquals(2, say("SELECT COUNT(*) FROM cozulen_testler"));
    }

    @Test
    public void sonSorudaBirakilanTestOSorudanDevamEder() throws Exception {
        Soru soru = testiBaslat(3, 0);
        // 14 taps go from question 1 to question 15, leaving 14 blanks.
        for (int i = 1; i < 15; i++) {
            dokun(soru.ssoru); // left blank
        }
        soru.onBackPressed();
        assertEquals(MainActivity.class, acilan());

        satiraDokun(liste(3), 0);
        soru = acilaniAc();
        bekle(1000);
        dokun(pencere(), R.id.dialogDevamBtn);
        bekle(2000);
        assertFalse(pencere().isShowing());
        assertEquals("15", yazi(soru, R.id.sayac_tx));
        coz(soru, 1, 0);
        // Only question 15 is answered: 1 right, score 2, 14 blank.
        assertEquals("\n2\n1\n0\n14", sonucYazisi());
    }

    @Test
    public void sonucPaylasilincaResimKaydedilir() throws Exception {
        Soru soru = testiBaslat(2, 0);
        // All 10 right is a pass, so the result can be shared.
        coz(soru, 10, 0);
        Dialog sonuc = pencere();
        // The home button is hidden while the result is captured and shown again once the image is
        // written within the 10 s wait.
        dokun(sonuc, R.id.dialogGizleBtn);
        assertEquals(View.INVISIBLE, sonuc.findViewById(R.id.dialogHomeBtn).getVisibility());
        bekle(10000);

        File klasor = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        File[] resimler = klasor.listFiles();
        assertEquals(1, resimler.length);
        // The file name is ESS_ followed by a group of four digits and five groups of two digits,
        // each after an underscore.
        assertTrue(resimler[0].getName(), resimler[0].getName().matches("ESS_\\d{4}(_\\d\\d){5}\\.jpg"));
        assertTrue(resimler[0].length() > 0);
        assertEquals(View.VISIBLE, sonuc.findViewById(R.id.dialogHomeBtn).getVisibility());
    }

    @Test
    public void kalanSinavdaPaylasYokCevaplarIncelenir() throws Exception {
        Soru soru = testiBaslat(2, 0);
        // 6 right and 4 wrong is a fail, and a failed result has no share button.
        coz(soru, 6, 4);
        Dialog sonuc = pencere();
        assertEquals(View.GONE, sonuc.findViewById(R.id.dialogGizleBtn).getVisibility());

        // Review starts again at question 1 with every option disabled.
        dokun(sonuc, R.id.dialogCevaplarimBtn);
        assertEquals("1", yazi(soru, R.id.sayac_tx));
        assertEquals(R.drawable.yesil_btn, zemin(dogru(soru)));
        for (String harf : new String[]{"a", "b", "c", "d"}) {
            assertFalse(secenek(soru, harf).isEnabled()); // review changes no score
        }
        // Nine taps reach question 10, one of the four answered wrong, which shows red.
        for (int i = 0; i < 9; i++) {
            dokun(soru.ssoru);
        }
        assertEquals(R.drawable.kirmizi_btn, zemin(yanlis(soru)));
        dokun(soru.ssoru);
        bekle(2000);
        // Leaving the last question brings back the same result, and review adds no run row.
        assertEquals("\n12\n6\n4\n0", sonucYazisi());
        assertEquals(1, say("SELECT COUNT(*) FROM cozulen_testler"));
    }

    @Test
    public void cozemediklerimBosVeYanlislariToplarYuzdeYetmisleGecer() throws Exception {
        Soru soru = testiBaslat(2, 0);
        coz(soru, 7, 2); // 2 wrong, 1 blank
        long ilkDeneme = say("SELECT _id FROM cozulen_testler");
        String ilkCevaplar = "SELECT COUNT(*) FROM cozduklerim WHERE cozulen_test_id = ? AND verilen_cevap IS NOT NULL";

        // Type -1 opens Soru straight on the questions left blank or answered wrong, without a
        // list.
        kaydet("TEST_TURU", -1);
        soru = ac(Soru.class);
        bekle(1000);
        assertEquals("Boş bırakılmış veya yanlış cevaplanmış sorularınızı göreceksiniz.", yazi(pencere().findViewById(R.id.dialogMessage).getRootView(), R.id.dialogMessage));
        dokun(pencere(), R.id.dialogBaslaBtn);
        // 3 questions: the 2 wrong and the 1 blank of the first run.
        assertEquals("/ 3 soru", yazi(soru, R.id.soru_sayisi_tx));
        assertEquals(7, say(ilkCevaplar, String.valueOf(ilkDeneme))); // only the listed wrong answers are cleared
        coz(soru, 2, 0); // 70 % of 3 is 2
        assertEquals("Tebrikler !", sonucBasligi());
        // the earlier run keeps its own row
        assertEquals(1, say("SELECT COUNT(*) FROM cozulen_testler WHERE _id = ? AND test_turu = ? AND dogru = ?",
                String.valueOf(ilkDeneme), "2", "7"));
        // The run on the unsolved questions gets its own row, so two runs are stored.
        assertEquals(2, say("SELECT COUNT(DISTINCT cozulen_test_id) FROM cozulen_testler"));
    }

    @Test
    public void cozemedigiSoruYoksaAnaSayfayaDoner() throws Exception {
        // With no run saved yet there is nothing unsolved, so Soru shows a toast and sends the
        // user home.
        kaydet("TEST_TURU", -1);
        ac(Soru.class);
        assertEquals("Şuan Çözemediğiniz Soru Yok...", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, acilan());
    }
}
