/*
 * Checks the home screen's menu against the intents it starts. Each test opens home through
 * StoryListTest.startHome, and the records server and clock are set up by the base class. The tap
 * helper clicks a view, runs the queued main-looper work and returns the next started intent,
 * unwrapping a chooser. Other tests check the rate dialog and launch-time preference written on
 * first start, and the storage permission request.
 */
package com.teltalix.bedtimestoriesand.activity;

import static com.teltalix.bedtimestoriesand.activity.StoryListTest.startHome;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.RetrofitApiCall.RecordsServiceTest;
import com.teltalix.bedtimestoriesand.utils.Constants;
import com.teltalix.bedtimestoriesand.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends RecordsServiceTest {
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        // A new home screen is opened for each test, so each test sees a first start with an empty
        // preference file.
        home = startHome();
    }

    /** Taps a menu item and gives the intent it started, unwrapped from its chooser. */
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        // Click handlers may post work to the main looper, and idling runs that work before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    @Test
    public void firstStartShowsRateDialogAndStoresLaunchTime() {
        // The base class sets the clock to the current time, so a stored launch time of 0 would
        // mean nothing was written.
        assertNotEquals(0, new Preferences(home).getLong(Constants.APPLaunchTime, 0));
        // On a first start the rate dialog is the most recent alert.
        assertEquals("Rate us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        home.findViewById(R.id.lay_rate).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button runs the "Rate" handler. The recorded intent is the first
        // startActivity call, the market URI.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI is built from this package's own id.
        assertEquals("market://details?id=com.teltalix.bedtimestoriesand", store.getDataString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        Intent share = tap(R.id.lay_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is the web store link, not the market URI.
        assertEquals("http://play.google.com/store/apps/details?id=com.teltalix.bedtimestoriesand", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensTheMarket() {
        // The data string names a different package from this app's own id.
        assertEquals("market://details?id=com.Mindtastik.app", tap(R.id.lay_mindt).getDataString());
    }

    @Test
    public void mailWritesToSupport() {
        Intent mail = tap(R.id.lay_mail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The extra is an array, so the test compares it with assertArrayEquals against a
        // one-element array.
        assertArrayEquals(new String[]{"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void downloadsOpensTheDownloadsScreen() {
        // Only the target class is checked, not any extras.
        assertEquals(DownloadActivity.class.getName(), tap(R.id.tv_download).getComponent().getClassName());
    }

    @Test
    public void startAsksForStoragePermission() {
        // The request may list several permissions, and the test only needs write access to
        // external storage among them.
        assertTrue(java.util.Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
