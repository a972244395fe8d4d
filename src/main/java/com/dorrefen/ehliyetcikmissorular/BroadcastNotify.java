/*
 * Posts a notification each time the alarm from BootCompletedReceiver fires, passing the field i
 * and an empty string to Notification.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BroadcastNotify extends BroadcastReceiver {
    int i = 100;
    @Override
    public void onReceive(Context context, Intent intent) {
        new Notification(context,i,"").createNotification();
        i++;
        Log.i("Bildirim", "id=" + i);
    }
}
