/*
 * Handles the ad alarm that BootAdsReceiver schedules: it cancels that repeating alarm and resets
 * the ad state in the MAIN_DATA preferences. ADS_KEY receives this instance's reklamCode, which
 * starts at 0, and SURE_KEY is set to 0. Any later createAdsAlarm call stores 1000 again and
 * reschedules the alarm.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class BroadcastAds extends BroadcastReceiver {
    private SharedPreferences.Editor editor;
    public int reklamCode = 0;
    private String ADS_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ADS_KEY";
    private String SURE_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.SURE_KEY";
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";


    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context.getApplicationContext(), BroadcastAds.class);
        // Same target class and request code 5555 as createAdsAlarm, so cancel matches that alarm.
        // FLAG_CANCEL_CURRENT also invalidates the old PendingIntent.
        PendingIntent adsIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 5555, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(adsIntent);
        Log.i("BROADCAST", "Boot Ads Receiver Reklam Alarm iptal edildi:");
        Log.i("BROADCAST", "Reklam durum kodu kaydedildi. kod:" + reklamCode);
        editor = context.getApplicationContext().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE).edit();
        editor.putInt(ADS_KEY, reklamCode);
        editor.putInt(SURE_KEY, 0);
        // Both keys go out in one synchronous commit.
        editor.commit();
    }
}
