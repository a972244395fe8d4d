/*
 * Sets a repeating wake-up alarm that delivers BroadcastNotify roughly every eight hours. It runs
 * when the device finishes booting and whenever createAlarm is called. Both paths build the
 * PendingIntent with request code 1979 and the same target class.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;
import java.util.Random;

public class BootCompletedReceiver extends BroadcastReceiver {
    public static final int REQUEST_CODE = 1979;
    public static void createAlarm(Context context) {
        Random random_alarm = new Random();
        int saat = random_alarm.nextInt(3) + 19;

        int dakika = new Random().nextInt(59);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() );
        // The first trigger is today at 07:mm with a random minute of 0 to 58. If that time has
        // passed, the alarm fires at once and then keeps repeating.
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, dakika);
        Log.i("Random", "saat:" + saat + " dakika:" + dakika);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = null;
        // From Android M the PendingIntent is marked immutable. FLAG_CANCEL_CURRENT cancels any
        // earlier PendingIntent with code 1979 before the new one is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, new Intent(context, BroadcastNotify.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {

            pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, new Intent(context, BroadcastNotify.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (alarmManager != null) {
            // 8 Saatte Bir
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR * 8, pendingIntent);
            Log.i("Alarm", "Bildirim Kuruldu");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            createAlarm(context);
            Log.i("Alarm", "Bildirim Kuruldu.Telefon Açıldı");
        }
    }
}
