/*
 * Decides on each launch whether to show a star-rating dialog and keeps the result in the
 * "apprater" preferences. app_launched counts launches and stamps the first-launch time. It calls
 * showRateDialog once the count reaches LAUNCHES_UNTIL_PROMPT, the stored time has passed and no
 * rating has been saved. The dialog's buttons write back to the same keys: "later" moves the time
 * two days ahead and resets the count, while any star sets oyladim to 1. app_launched needs a
 * Context that can show a Dialog, since it may build one.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

class AppRater {
    /**
     * Added as milliseconds to the stored first-launch time, so at 0 the time condition is just
     * now >= date_firstlaunch.
     */
    private final static int DAYS_UNTIL_PROMPT = 0;
    /**
     * Launches needed before the dialog may appear, counted from install or from the last "later"
     * tap.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 7;
    public static void app_launched(Context mContext) {
        // Mode 0 is Context.MODE_PRIVATE. showRateDialog opens the same "apprater" file, so both
        // methods share launch_count, date_firstlaunch and oyladim.
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        SharedPreferences.Editor meditor = prefs.edit();

        // Oylarım değerini al 0-1 //default 0
        int oyladim = prefs.getInt("oyladim", 0);
        //Bilgiler boş preferance dan başlat veya bir artır
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // The new count is only queued on the editor here. It is saved by the commit at the end,
        // which runs whether or not the dialog is shown.
        meditor.putLong("launch_count", launch_count);

        // Date firstLaunch = date_firstLaunch değeri alındı,yoksa başlatıldı değer olmazsa mevcut zaman
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 means the key was never written, so only the first launch stamps the current time.
        // After a "later" tap the stored value is a future time, which is nonzero and left as it
        // is.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            meditor.putLong("date_firstlaunch", date_firstLaunch);
        }

        //Kaç başlaatan kaç gün sonra denemesi olsun.
        if ((launch_count >= LAUNCHES_UNTIL_PROMPT)) {
            // Example: a "later" tap at time T stores T + 172800000 and a count of 0. The dialog
            // then returns only on the seventh later launch that also falls at or after T plus two
            // days.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT)) {
                // Each star tap saves oyladim as 1, so after any star this check stops further
                // dialogs from this method.
                if (oyladim <= 0) {
                    showRateDialog(mContext, oyladim);
                }
            }
        }
        // commit writes synchronously. The dialog's buttons use their own editor and commit later,
        // so a tap overwrites the values saved here.
        meditor.commit();
    }

    /**
     * Builds the dialog from R.layout.dialog_oyla and wires the "later" button and five stars.
     * Each of them commits to the "apprater" preferences and dismisses the dialog.
     */
    public static void showRateDialog(final Context mContext, final int oyladim) {
        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        final SharedPreferences.Editor meditor = prefs.edit();

        final Dialog dialogOylaMessage = new Dialog(mContext);
        dialogOylaMessage.setContentView(R.layout.dialog_oyla);
        // A tap outside the dialog neither closes it nor records anything.
        dialogOylaMessage.setCanceledOnTouchOutside(false);

        final ImageButton star1= dialogOylaMessage.findViewById(R.id.star1);
        final ImageButton star2= dialogOylaMessage.findViewById(R.id.star2);
        final ImageButton star3= dialogOylaMessage.findViewById(R.id.star3);
        final ImageButton star4= dialogOylaMessage.findViewById(R.id.star4);
        final ImageButton star5= dialogOylaMessage.findViewById(R.id.star5);



        // Two days in milliseconds: 2*24*60*60*1000 = 172800000, which fits in an int. It is added
        // to the time the dialog is built, not the time the button is tapped.
        final long milis = System.currentTimeMillis()+(2*24*60*60*1000);
        Button dahaBtn = dialogOylaMessage.findViewById(R.id.dialogDahaBtn);
        //Daha sonra Süreyi sıfırla
        dahaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving date_firstlaunch into the future and zeroing launch_count makes both
                // conditions in app_launched wait again.
                meditor.putLong("date_firstlaunch", milis);
                meditor.putLong("launch_count", 0);
                Log.i("OYLAMA", "Oylama daha sonra yapılacak");
                meditor.commit();
                dialogOylaMessage.dismiss();
            }
        });
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lights the tapped star and every star before it, and the 1000 ms delay keeps
                // that visible before the dialog closes.
                star1.setImageResource(R.drawable.star_d);
                // Handler() binds to the calling thread's Looper, here the UI thread, so the
                // commit and dismissal run there a second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stars one to four only record that a rating happened. Which star was
                        // tapped is not stored, and no store page opens.
                        meditor.putInt("oyladim", 1);
                        Log.i("OYLAMA", "Oylama yapıldı");
                        meditor.commit();
                        dialogOylaMessage.dismiss();
                    }
                }, 1000);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.star_d);
                star2.setImageResource(R.drawable.star_d);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        meditor.putInt("oyladim", 1);
                        Log.i("OYLAMA", "Oylama yapıldı");
                        meditor.commit();
                        dialogOylaMessage.dismiss();
                    }
                }, 1000);
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.star_d);
                star2.setImageResource(R.drawable.star_d);
                star3.setImageResource(R.drawable.star_d);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        meditor.putInt("oyladim", 1);
                        Log.i("OYLAMA", "Oylama yapıldı");
                        meditor.commit();
                        dialogOylaMessage.dismiss();
                    }
                }, 1000);
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.star_d);
                star2.setImageResource(R.drawable.star_d);
                star3.setImageResource(R.drawable.star_d);
                star4.setImageResource(R.drawable.star_d);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        meditor.putInt("oyladim", 1);
                        Log.i("OYLAMA", "Oylama yapıldı");
                        meditor.commit();
                        dialogOylaMessage.dismiss();
                    }
                }, 1000);
            }
        });
        //Play storea git Oyla
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.star_d);
                star2.setImageResource(R.drawable.star_d);
                star3.setImageResource(R.drawable.star_d);
                star4.setImageResource(R.drawable.star_d);
                star5.setImageResource(R.drawable.star_d);

                // The flag is committed before the store is launched, so it is saved even if
                // startActivity throws.
                meditor.putInt("oyladim", 1);
                Log.i("OYLAMA", "Oylama yapıldı");
                //Play storea git Oyla
                meditor.commit();
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No store app: the store page opens in a browser.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getString(R.string.app_link))));
                }
                // Here only the dismissal waits the second, because the flag is already saved and
                // the store activity already started.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogOylaMessage.dismiss();
                    }
                }, 1000);
            }
        });
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialogOylaMessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogOylaMessage.show();
    }
}
