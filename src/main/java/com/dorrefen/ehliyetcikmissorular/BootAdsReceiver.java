/*
 * Schedules a repeating wake-up alarm that delivers BroadcastAds, both after boot and for any
 * caller of createAdsAlarm. Before scheduling, it stores reklamCode (1000) under ADS_KEY in the
 * MAIN_DATA preferences and rewrites SURE_KEY with its current value. The PendingIntent uses
 * request code 5555 and targets BroadcastAds, which lets BroadcastAds rebuild it and cancel the
 * alarm.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.Random;

public class BootAdsReceiver extends BroadcastReceiver {
    public int sure;
    public static final int reklamCode = 1000;

    public static void createAdsAlarm(Context context) {
        // nextInt(59) yields 0 to 58, a random minute within the 13:00 hour.
        int dakika = new Random().nextInt(59);

        // Saat 13 de alarm Kurulsun
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute change, so the trigger is today at 13:mm. If that time has passed,
        // the first delivery comes at once.
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, dakika);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, BroadcastAds.class);
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with code 5555 and updates its
        // extras.
        PendingIntent adsIntent = PendingIntent.getBroadcast(context, 5555, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager != null) {
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA", Context.MODE_PRIVATE).edit();
            // SURE_KEY is read with a default of 0 and written back unchanged, so the commit
            // mainly records ADS_KEY.
            int day = context.getSharedPreferences("com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA", Context.MODE_PRIVATE).getInt("com.dorrefen.ehliyetcikmissorular.sharedpreferences.SURE_KEY", 0);
            Log.i("Alarm", "Reklam Alarmı süre shared day:" + day);

            editor.putInt("com.dorrefen.ehliyetcikmissorular.sharedpreferences.ADS_KEY", reklamCode);
            editor.putInt("com.dorrefen.ehliyetcikmissorular.sharedpreferences.SURE_KEY", day);
            editor.commit();
            Log.i("Alarm", "Reklam Alarmı süresi day:" + day);

            // 43200000000 ms works out to 500 days, the repeat interval after the first trigger.
            long day_time = 43200000000L;
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), day_time, adsIntent);

            Log.i("BOOT ADS", "Alarm Kuruldu. Reklam Kapatıldı. kodu kaydedildi:" + reklamCode);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Alarms are cleared by a reboot, so the boot broadcast sets this one again.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            createAdsAlarm(context);
        }
    }
}
