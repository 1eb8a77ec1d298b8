/*
 * Holds shared keys and request codes, plus three static helpers: one stores the screen size in
 * density-independent units, one measures the gap between two times, and one uses a start time and
 * two preference flags to decide when to broadcast SendRateDialog.
 */
package com.teltalix.bedtimestoriesand.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;

import java.util.concurrent.TimeUnit;

public class Constants {

    public static float width;
    public static float height;
    public static float width1;
    public static float height1;
    public static final int REQUEST_FOR_PREMIUM_ACTIVITY_CODE = 1010;
    public static String IS_LIFETIME_PLAN_PURCHASED = "is_lifetime_plan_Purchased";
    public static String FlyingFearFreeAudio = "StoriesAudio";
    public static String ckAPIToken = "YOUR_CLOUDKIT_API_TOKEN";
    public static String defaultZone = "_defaultZone";
    public static final int WRITE_REQUEST_CODE = 121;

    //for Rate dialog
    public static String APPLaunchTime = "AppLaunchTime";
    public static String SendRateDialog = "SendRateDialog";
    public static String isFiveMin = "isFiveMin";
    public static String isOneDay = "isOneDay";

    /**
     * Divides pixel size by density to get dp, e.g. 1080 px wide at density 3.0 gives 360; the
     * result is kept in width and height.
     */
    public static void getDimensionOfDisplay(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Constants.width = metrics.widthPixels / metrics.density;
        Constants.height = metrics.heightPixels / metrics.density;
    }

    public static long getDateDiff(long date1, long date2, TimeUnit unit) {
        long diffInMillis = Math.abs(date2 - date1);
        return unit.convert(diffInMillis, TimeUnit.MILLISECONDS);
    }

    public static void checkTimeToShowRateDialog(final Context context, final long time, final Preferences pref) {
        final long timeInMillisec = System.currentTimeMillis() - time;
        if (DateUtils.isToday(time)) {
            // Inside the window of 588,000 to 600,000 ms (9.8 to 10 minutes) the first prompt goes
            // out at once, and isFiveMin keeps it from repeating.
            if (timeInMillisec < 10 * 60 * 1000 && timeInMillisec > 588000L && !pref.getBoolean(isFiveMin, false)) {
                pref.putBoolean(isFiveMin, true);
                context.sendBroadcast(new Intent(SendRateDialog));
            } else if (!pref.getBoolean(isFiveMin, false)) {
                // Before the window, a timer on the calling thread's Looper fires at the 588,000
                // ms mark, e.g. 300,000 ms elapsed gives a 288,000 ms delay. The check inside uses
                // the elapsed time captured now, so past 600,000 ms the delay is negative, it runs
                // at once and sends nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (timeInMillisec < 10 * 60 * 1000 && !pref.getBoolean(isFiveMin, false)) {
                            pref.putBoolean(isFiveMin, true);
                            context.sendBroadcast(new Intent(SendRateDialog));
                        }
                    }
                }, 588000L - timeInMillisec);
            } else if (pref.getBoolean(isFiveMin, false) && !pref.getBoolean(isOneDay, false)) {
                pref.putBoolean(isOneDay, true);
                context.sendBroadcast(new Intent(SendRateDialog));
            }
        } else if (!pref.getBoolean(isOneDay, false)) {
            pref.putBoolean(isOneDay, true);
            context.sendBroadcast(new Intent(SendRateDialog));
        }
    }
}
