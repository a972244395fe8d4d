/*
 * Tests for the work that runs without a screen: the boot receiver's alarms, the daily-question
 * notification and the ads-off flag. Alarms are found in Robolectric's shadow AlarmManager by
 * their PendingIntent request codes and fired by hand. bekle(0) then runs the queued main-thread
 * work.
 */
package com.dorrefen.ehliyetcikmissorular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

/** Boot, the daily-question notification, the ads-off period; and what the ads flag does. */
public class ArkaPlanTest extends UygulamaTesti {

    private ShadowAlarmManager alarmlar() {
        return shadowOf((AlarmManager) uygulama.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the first scheduled alarm whose request code matches, or null when none does. The
     * null result is how the tests detect a cancelled alarm.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(int istekKodu) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmlar().getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == istekKodu) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void acilistaBildirimVeReklamAlarmlariKurulurReklamlarKapanir() {
        // A boot broadcast must schedule the 1979 alarm repeating every 8 hours and store ADS_KEY
        // as 1000. Firing alarm 5555 then puts ADS_KEY and SURE_KEY back to 0 and removes that
        // alarm.
        uygulama.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        bekle(0);
        assertEquals(AlarmManager.INTERVAL_HOUR * 8, alarm(1979).interval);
        assertEquals(1000, oku("ADS_KEY"));

        alarmlar().fireAlarm(alarm(5555));
        bekle(0);
        assertEquals(0, oku("ADS_KEY"));
        assertEquals(0, oku("SURE_KEY"));
        assertEquals(null, alarm(5555));
    }

    @Test
    public void bildirimRastgeleSoruyuGosterirDokununcaOSoruAcilir() throws Exception {
        BootCompletedReceiver.createAlarm(uygulama);
        alarmlar().fireAlarm(alarm(1979));
        bekle(0);

        NotificationManager bildirimler = (NotificationManager) uygulama.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(bildirimler).getAllNotifications().size());
        int soruId = oku("SORU_ID");
        // The notification stores a random SORU_ID from 1 to 950 and sets ALARM_DURUM to 1. Its
        // content intent opens GununSorusu on that same question.
        assertTrue(soruId >= 1 && soruId <= 950);
        assertEquals(1, oku("ALARM_DURUM"));

        Intent dokunus = shadowOf(shadowOf(bildirimler).getAllNotifications().get(0).contentIntent).getSavedIntent();
        GununSorusu gun = Robolectric.buildActivity(GununSorusu.class, dokunus).setup().get();
        assertEquals(soruId, gun.soruid);

        ((AlarmManager) uygulama.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(1979).operation);
        ac(SplashActivity.class); // the alarm is already running
        assertTrue(alarmlar().getScheduledAlarms().isEmpty());
    }

    @Test
    public void reklamKapaliykenBannerVeTamEkranReklamIstenmez() {
        // With ads filled, all three screens load a full-screen ad; Soru is opened with a test
        // kind, test id and question count stored. After createAdsAlarm, none of them loads one.
        AdRequest.fillForTests = true;
        kaydet("OKUDUM", 1);
        kaydet("TEST_TURU", 2);
        kaydet("TEST_ID", 1);
        kaydet("TEST_SORU_SAYISI", 10);
        assertTrue(ac(MainActivity.class).mInterstitialAd.isLoaded());
        assertTrue(ac(Soru.class).mInterstitialAd.isLoaded());
        assertTrue(ac(GununSorusu.class).mInterstitialAd.isLoaded());

        BootAdsReceiver.createAdsAlarm(uygulama);
        assertFalse(ac(MainActivity.class).mInterstitialAd.isLoaded());
        assertFalse(ac(Soru.class).mInterstitialAd.isLoaded());
        assertFalse(ac(GununSorusu.class).mInterstitialAd.isLoaded());
    }
}
