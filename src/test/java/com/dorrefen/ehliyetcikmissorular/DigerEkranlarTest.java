/*
 * Robolectric tests for the secondary screens: the solved-tests and scores lists read from a
 * seeded database, the question of the day and its best score, the lessons web page with pull to
 * refresh, the age screen with DateCalculator, and the delayed pictures of the licence-class and
 * help screens. Screens are opened through the inherited helpers and driven with taps and
 * simulated time.
 */
package com.dorrefen.ehliyetcikmissorular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Solved tests and scores, the question of the day, lessons, age, licence classes, help. */
public class DigerEkranlarTest extends UygulamaTesti {

    /**
     * Builds the row view for one position straight from the adapter, so rows can be checked
     * without the ListView laying them out.
     */
    private static View satir(Activity ekran, int sira) {
        ListView liste = ekran.findViewById(R.id.testview);
        return liste.getAdapter().getView(sira, null, liste);
    }

    @Test
    public void cozduklerimVePuanlarimEnYeniDenemeyiBasaKoyar() {
        // Seeds three runs with ids 1 to 3. Both list screens must show the highest id first, so
        // rows come out in the order 3, 2, 1.
        try (SQLiteDatabase db = cozulenDb()) {
            String kayit = "INSERT INTO cozulen_testler (cozulen_test_id, test_no, test_adi, test_turu, dogru, yanlis,"
                    + " bos, puan, test_soru_sayisi, durum, gecti_kaldi) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            db.execSQL(kayit, new Object[]{1, 1, "Çıkmış Sorular 1", 1, 40, 7, 3, 80, 50, 1, 1});
            db.execSQL(kayit, new Object[]{2, 2, "Deneme 2", 3, 7, 6, 2, 14, 15, 1, 0});
            db.execSQL(kayit, new Object[]{3, 3, "Deneme 3", 3, 4, 1, 10, 8, 15, 2, 0});
        }
        for (Class<? extends Activity> ekranSinifi : new Class[]{CozduklerimActivity.class, PuanlarimActivity.class}) {
            Activity ekran = ac(ekranSinifi);
            assertEquals(3, ((ListView) ekran.findViewById(R.id.testview)).getAdapter().getCount());
            View yeni = satir(ekran, 0);
            assertEquals("Deneme 3", yazi(yeni, R.id.testadi_txt));
            // Run 3 has durum 2 and must show Bitmedi in blue.
            assertEquals("Bitmedi", yazi(yeni, R.id.gecti_txt));
            assertEquals(Color.BLUE, ((TextView) yeni.findViewById(R.id.gecti_txt)).getCurrentTextColor());

            View kalan = satir(ekran, 1);
            assertEquals("KALDI", yazi(kalan, R.id.gecti_txt));
            assertEquals("14", yazi(kalan, R.id.puan_txt));
            // The percentage is correct answers over question count, cut down to a whole number: 7
            // of 15 is 46.7 and shows %46, while 40 of 50 shows %80.
            assertEquals("%46", yazi(kalan, R.id.yuzde_txt));
            assertEquals("7", yazi(kalan, R.id.dogrusayisi_txt));
            assertEquals("6", yazi(kalan, R.id.yanlissayisi_txt));
            assertEquals("2", yazi(kalan, R.id.bossayisi_txt));

            View gecen = satir(ekran, 2);
            assertEquals("GEÇTİ", yazi(gecen, R.id.gecti_txt));
            assertEquals("80", yazi(gecen, R.id.puan_txt));
            assertEquals("%80", yazi(gecen, R.id.yuzde_txt));
            assertEquals(Color.GREEN, ((TextView) gecen.findViewById(R.id.gecti_txt)).getCurrentTextColor());
        }
        // the chosen run's id and its test number are stored under keys of their own
        ac(PuanlarimActivity.class).test_info_kayit(3, 2, 3, "Deneme 2", 15);
        // The first argument of test_info_kayit lands in COZULEN_TEST_ID and the second in
        // TEST_ID, on both screens.
        assertEquals(3, oku("COZULEN_TEST_ID"));
        assertEquals(2, oku("TEST_ID"));
        ac(CozduklerimActivity.class).test_info_kayit(1, 5, 1, "Çıkmış Sorular 5", 50);
        assertEquals(1, oku("COZULEN_TEST_ID"));
        assertEquals(5, oku("TEST_ID"));
    }

    @Test
    public void cozulmusTestYoksaAnaSayfayaDoner() throws Exception {
        // With an empty table, the screen shows a toast and starts MainActivity.
        ac(CozduklerimActivity.class);
        assertEquals("Şuan Çözülmüş Test Yok...", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, acilan());
    }

    /**
     * Opens the question of the day on a stored SORU_ID and waits one second for the start dialog.
     * It checks that the continue button is hidden, then taps start.
     */
    private GununSorusu gununSorusu(int soruId) {
        kaydet("SORU_ID", soruId);
        GununSorusu gun = ac(GununSorusu.class);
        bekle(1000);
        Dialog baslangic = pencere();
        assertEquals(View.GONE, baslangic.findViewById(R.id.dialogDevamBtn).getVisibility());
        dokun(baslangic, R.id.dialogBaslaBtn);
        return gun;
    }

    @Test
    public void gununSorusuTekCevaptaSonucuVerirEnIyiPuaniSaklar() throws Exception {
        GununSorusu gun = gununSorusu(17); // the 17th question of the first past exam
        // For question 17 the expected letter is "abcd".charAt((3 + 17) % 4), which is charAt(0),
        // so a.
        assertEquals(String.valueOf("abcd".charAt((3 + 17) % 4)), gun.cevap);
        // Indexing the button array by the answer letter taps the right button. The result dialog
        // follows two seconds later, and PUAN becomes 2.
        dokun(gun.findViewById(new int[]{R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d}["abcd".indexOf(gun.cevap)]));
        assertFalse(gun.a.isEnabled());
        bekle(2000);
        assertEquals("Tebrikler !", sonucBasligi());
        assertEquals("\n2\n1\n0\n0", sonucYazisi());
        assertEquals(2, oku("PUAN"));

        gun = gununSorusu(17);
        // The array is rotated by one, so the same index picks a wrong button. The failed try
        // leaves PUAN at 2, which keeps the best score.
        dokun(gun.findViewById(new int[]{R.id.btn_b, R.id.btn_c, R.id.btn_d, R.id.btn_a}["abcd".indexOf(gun.cevap)]));
        bekle(2000);
        Dialog kaldi = pencere();
        assertEquals("Üzgünüm !", sonucBasligi());
        assertEquals(2, oku("PUAN"));
        // Hiding the result dialog starts GununSorusu again.
        dokun(kaldi, R.id.dialogGizleBtn);
        assertEquals(GununSorusu.class, acilan());
    }

    @Test
    public void gununSorusuKayitliDegilseRastgeleSecilir() {
        GununSorusu gun = ac(GununSorusu.class);
        // With no SORU_ID stored, the question is drawn from 1 to 950.
        assertTrue(gun.soruid >= 1 && gun.soruid <= 950);
    }

    /** A pull down on the lessons page: the spinner starts and the screen's listener hears it. */
    private static void cek(KonuAnlatim konu) {
        SwipeRefreshLayout cek = konu.findViewById(R.id.swipe);
        cek.setRefreshing(true);
        // setRefreshing(true) only starts the spinner and does not notify the listener. The
        // screen's listener is therefore read from SwipeRefreshLayout's private mListener field
        // and called directly, which depends on that field name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(cek, "mListener").onRefresh();
    }

    @Test
    public void konuAnlatimiSayfayiYuklerCekinceYeniler() {
        KonuAnlatim konu = ac(KonuAnlatim.class);
        WebView sayfa = konu.findViewById(R.id.webView1);
        // Opening the screen loads this URL, and one pull must trigger exactly one reload.
        assertEquals("https://konuanlatim.example", shadowOf(sayfa).getLastLoadedUrl());
        cek(konu);
        assertEquals(1, shadowOf(sayfa).getReloadInvocations());
    }

    @Test
    public void konuAnlatimiBaglantiYoksaUyarirAnaSayfayaDoner() throws Exception {
        baglantiyiKes();
        // Cutting the connection before opening makes the screen show the connection warning and
        // start the home page.
        KonuAnlatim konu = ac(KonuAnlatim.class);
        baglantiUyarisiAnaSayfayaDoner();
        cek(konu); // on the screen left behind, it reloads its page view
        assertEquals(1, shadowOf((WebView) konu.findViewById(R.id.webView1)).getReloadInvocations());
    }

    @Test
    public void yasHesaplaSecilenTarihtenYasiBulur() throws Exception {
        YasHesapla yas = ac(YasHesapla.class);
        dokun(yas.findViewById(R.id.Date));
        DatePickerDialog secici = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The birth date is 5 days, 2 months and 24 years before today, subtracted in that order.
        // The expected figures come from DateCalculator itself, so the screen's text is checked
        // against the same calculation.
        Calendar dogum = Calendar.getInstance();
        dogum.add(Calendar.DAY_OF_MONTH, -5);
        dogum.add(Calendar.MONTH, -2);
        dogum.add(Calendar.YEAR, -24);
        DateCalculator beklenen = DateCalculator.calculateAge(dogum, Calendar.getInstance());
        secici.updateDate(dogum.get(Calendar.YEAR), dogum.get(Calendar.MONTH), dogum.get(Calendar.DAY_OF_MONTH));
        // Pressing the picker's positive button hands the chosen date to the screen, and bekle(0)
        // runs the work that follows.
        secici.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        bekle(0);

        String ozet = beklenen.getYear() + " Yıl " + beklenen.getMonth() + " Ay " + beklenen.getDay() + " Gün";
        assertTrue(yazi(yas, R.id.Date).startsWith("Yaşınız: 24\n"));
        assertTrue(yazi(yas, R.id.Date).endsWith(ozet + " olmuştur."));
        // Two seconds later a result dialog shows the age. Its licence-class button opens
        // EhliyetTablo and closes the dialog.
        bekle(2000);
        Dialog sonuc = pencere();
        assertTrue(yazi(sonuc.findViewById(R.id.yas_sonuc_txt).getRootView(), R.id.yas_sonuc_txt).startsWith("24\n\n24 yıl "));
        dokun(sonuc, R.id.dialogEhliyetSinifBtn);
        assertEquals(EhliyetTablo.class, acilan());
        assertFalse(sonuc.isShowing());
    }

    @Test
    public void yasAyVeYilOduncAlinarakHesaplanir() {
        // The first three rows borrow nothing, then a month, then a month and a year. The last row
        // is the month-end case.
        int[][] ornekler = { // birth y, m, d; today y, m, d; years, months, days
                {2000, Calendar.MARCH, 15, 2024, Calendar.MAY, 20, 24, 2, 5},
                {2000, Calendar.MARCH, 25, 2024, Calendar.MAY, 20, 24, 1, 25},
                {2000, Calendar.DECEMBER, 25, 2024, Calendar.MAY, 20, 23, 4, 25},
                {2000, Calendar.JANUARY, 31, 2024, Calendar.MARCH, 1, 24, 1, 1}};
        for (int[] o : ornekler) {
            DateCalculator yas = DateCalculator.calculateAge(new GregorianCalendar(o[0], o[1], o[2]),
                    new GregorianCalendar(o[3], o[4], o[5]));
            assertEquals(o[6] + "/" + o[7] + "/" + o[8], yas.getYear() + "/" + yas.getMonth() + "/" + yas.getDay());
        }
    }

    @Test
    public void ehliyetSiniflariVeYardimResmiReklamBeklemesindenSonraGorunur() {
        // Both screens keep their picture invisible for 5000 ms. After that, the pictures show and
        // the latest dialog is closed.
        View[] resimler = {ac(EhliyetTablo.class).findViewById(R.id.tablo),
                ac(Yardim.class).findViewById(R.id.yardim_imageView)};
        for (View resim : resimler) {
            assertEquals(View.INVISIBLE, resim.getVisibility());
        }
        bekle(5000);
        for (View resim : resimler) {
            assertEquals(View.VISIBLE, resim.getVisibility());
        }
        assertFalse(pencere().isShowing());
    }

    @Test
    public void reklamBeklemesiEkranKapanincaBirakilir() {
        for (Class<? extends Activity> sinif : new Class[]{EhliyetTablo.class, Yardim.class}) {
            // Each screen is destroyed right after setup. Its waiting dialog must close at once,
            // and the picture must still be invisible after 5000 ms, so the delayed work goes with
            // the screen.
            ActivityController<? extends Activity> ekran = Robolectric.buildActivity(sinif).setup();
            View resim = ekran.get().findViewById(sinif == Yardim.class ? R.id.yardim_imageView : R.id.tablo);
            ekran.pause().stop().destroy();
            assertFalse(pencere().isShowing());
            bekle(5000);
            assertEquals(View.INVISIBLE, resim.getVisibility());
        }

        // The same holds for the age screen: closing it during its two-second wait dismisses the
        // waiting dialog, and no result dialog follows.
        ActivityController<YasHesapla> yas = Robolectric.buildActivity(YasHesapla.class).setup();
        dokun(yas.get().findViewById(R.id.Date));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        bekle(0);
        Dialog bekleme = pencere();
        yas.pause().stop().destroy();
        assertFalse(bekleme.isShowing());
        bekle(2000);
        assertEquals(bekleme, pencere()); // no result on a closed screen
    }
}
