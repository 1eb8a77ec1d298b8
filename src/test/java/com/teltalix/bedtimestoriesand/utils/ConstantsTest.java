/*
 * Drives Constants.checkTimeToShowRateDialog with chosen launch times and counts the rate-dialog
 * broadcasts it sends. The isOneDay and isFiveMin preference flags carry state from one call to
 * the next. The tests expect one ask on a first start (launch time 0) and no repeat, and one ask
 * on a later day once isFiveMin is set. They also expect one ask at ten minutes into the launch
 * day, delayed when it is not yet due, and none once both flags are set.
 */
package com.teltalix.bedtimestoriesand.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final Preferences pref = new Preferences(context);
    private long now;

    @Before
    public void startClockToday() {
        // SystemClock is set to the same instant as the wall clock, so whichever one the check
        // reads gives the same now. Every launch time below is an offset from it.
        now = System.currentTimeMillis();
        SystemClock.setCurrentTimeMillis(now);
    }

    /** Runs the check for a launch at that time and gives how many rate broadcasts have gone out. */
    private int rateBroadcastsAfter(long launchTime) {
        Constants.checkTimeToShowRateDialog(context, launchTime, pref);
        // Idling the main looper runs any posted work that is due, so a broadcast sent through a
        // handler is counted. The count covers the whole test, not this call alone.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context).getBroadcastIntents().size();
    }

    @Test
    public void firstStartAsksOnce() {
        assertEquals(1, rateBroadcastsAfter(0));
        assertTrue(pref.getBoolean(Constants.isOneDay, false));
        assertEquals(Constants.SendRateDialog, shadowOf(context).getBroadcastIntents().get(0).getAction());
        assertEquals(1, rateBroadcastsAfter(0));
    }

    @Test
    public void laterDayAsksOnceMore() {
        pref.putBoolean(Constants.isFiveMin, true);
        assertEquals(1, rateBroadcastsAfter(now - Duration.ofDays(2).toMillis()));
        assertTrue(pref.getBoolean(Constants.isOneDay, false));
    }

    @Test
    public void launchDayAsksAtTenMinutes() {
        // A launch 595,000 ms ago means 9 min 55 s have passed, and the test expects the ask at
        // once rather than a later one.
        assertEquals(1, rateBroadcastsAfter(now - 595_000L));
        assertTrue(pref.getBoolean(Constants.isFiveMin, false));
    }

    @Test
    public void launchDayWaitsForTheTenMinutes() {
        assertEquals(0, rateBroadcastsAfter(now - 60_000L));
        // The app was launched 60 s ago and nothing is sent yet. Advancing 528 s more brings the
        // clock to 588 s after launch, where the delayed broadcast must have gone out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(588_000L - 60_000L));
        assertEquals(1, shadowOf(context).getBroadcastIntents().size());
        assertTrue(pref.getBoolean(Constants.isFiveMin, false));
    }

    @Test
    public void flagsAlreadySetAskNoMore() {
        pref.putBoolean(Constants.isFiveMin, true);
        pref.putBoolean(Constants.isOneDay, true);
        assertEquals(0, rateBroadcastsAfter(now - 60_000L));
        assertEquals(0, rateBroadcastsAfter(now - Duration.ofDays(2).toMillis()));
    }
}
