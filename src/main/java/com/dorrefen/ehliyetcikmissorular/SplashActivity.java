/*
 * Shows a full-screen splash and, when the stored alarm flag is 0, schedules the notification
 * alarm through BootCompletedReceiver.createAlarm; after one second it opens MainActivity and
 * finishes itself. initManagers and cancelAlarm work as a pair: the first looks up the system
 * services and an existing broadcast PendingIntent, and the second uses them to clear
 * notifications and the alarm.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    private String BildirimAlarmDurum = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ALARM_DURUM";
    private SharedPreferences.Editor editor = null;
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";

    //Bildirim paneli için tanımlamr
    private AlarmManager alarmManager;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        SharedPreferences alarm_durum = getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE);
        // A missing flag reads as 0, so on a first run the alarm is created; any other stored
        // value skips it.
        int alarm = alarm_durum.getInt(BildirimAlarmDurum, 0);
        if (alarm == 0) {

            BootCompletedReceiver.createAlarm(this);
        }

        // Handler() with no argument binds to the current thread's looper, the main one here, so
        // the Runnable runs on the UI thread after 1000 ms; finish() removes the splash from the
        // back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                //activity bitirme
                finish();
            }
        }, 1000);
    }

    private void initManagers() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent notifyIntent = new Intent(getApplicationContext(), BroadcastNotify.class);
        // FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent with this
        // request code exists, so this finds the alarm's intent without creating one.
        pendingIntent = PendingIntent.getBroadcast(this, BootCompletedReceiver.REQUEST_CODE, notifyIntent,
                (PendingIntent.FLAG_NO_CREATE));
    }

    private void cancelAlarm() {
        // notificationManager is used without a check, so initManagers must run first; the null
        // test on pendingIntent covers the case where no alarm intent was found.
        notificationManager.cancelAll(); // cancel all notifications
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel(); // cancel all pending intents
        }
    }
}
