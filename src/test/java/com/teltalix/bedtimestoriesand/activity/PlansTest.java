/*
 * Checks the purchase flow for locked stories. openPlans taps the third tile and returns the plans
 * dialog. By default BillingProcessor owns nothing, so buying fails and restoring finds nothing.
 * One test marks "plan_forever" as owned before home starts, restores it, and checks that the
 * lifetime preference and the tile label follow and that the tile then opens the player. The last
 * test covers PremiumActivity while billing is not yet ready.
 */
package com.teltalix.bedtimestoriesand.activity;

import static com.teltalix.bedtimestoriesand.activity.StoryListTest.startHome;
import static com.teltalix.bedtimestoriesand.activity.StoryListTest.text;
import static com.teltalix.bedtimestoriesand.activity.StoryListTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.RetrofitApiCall.RecordsServiceTest;
import com.teltalix.bedtimestoriesand.utils.Constants;
import com.teltalix.bedtimestoriesand.utils.Preferences;
import com.teltalix.bedtimestoriesand.v3.BillingProcessor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PlansTest extends RecordsServiceTest {

    /** Taps the first locked story, The Sleepy Owl, and gives the plans dialog. */
    private static Dialog openPlans(HomeActivity home) {
        // Tiles 0 and 1 are not locked, so index 2 is the first tile that opens plans instead of
        // the player.
        tiles(home).get(2).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void lockedStoryShowsPlansWhosePurchaseIsUnpaid() throws Exception {
        HomeActivity home = startHome();
        Dialog plans = openPlans(home);
        assertTrue(plans.isShowing());
        // Each price label is read from the dialog's decor view, since the dialog has its own
        // window apart from the activity.
        assertEquals("$ 5.99", text(plans.getWindow().getDecorView(), R.id.tvMonthlyPrice));
        assertEquals("$ 59.99", text(plans.getWindow().getDecorView(), R.id.tvYearPrice));
        assertEquals("$ 129.99", text(plans.getWindow().getDecorView(), R.id.tvLifetimePrice));

        plans.findViewById(R.id.llLifeTime).performClick();
        // The failed purchase shows only this toast, and the lifetime flag stays false.
        assertEquals("onBillingError: 3", ShadowToast.getTextOfLatestToast());
        assertFalse(new Preferences(home).getBoolean(Constants.IS_LIFETIME_PLAN_PURCHASED, false));

        plans.findViewById(R.id.iv_close).performClick();
        // The close icon dismisses the dialog without any purchase or restore.
        assertFalse(plans.isShowing());
    }

    @Test
    public void restoreWithNothingOwned() throws Exception {
        Dialog plans = openPlans(startHome());
        plans.findViewById(R.id.tvRestore).performClick();
        // With nothing owned, restore both shows a toast and closes the dialog.
        assertEquals("Nothing to Restore", ShadowToast.getTextOfLatestToast());
        assertFalse(plans.isShowing());
    }

    @Test
    public void restoreOwnedPlanUnlocksTheStories() throws Exception {
        // This must run before HomeActivity is built, so billing already reports the plan as owned
        // when restore is tapped.
        BillingProcessor.setOwnedProducts("plan_forever");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The test waits for all four story tiles to load before opening plans.
        waitUntil(() -> home.recyclerView.getAdapter().getItemCount() == 4);

        openPlans(home).findViewById(R.id.tvRestore).performClick();
        assertEquals("Your purchase plan is restored", ShadowToast.getTextOfLatestToast());
        // A successful restore writes the lifetime flag, so the plan is remembered without
        // billing.
        assertTrue(new Preferences(home).getBoolean(Constants.IS_LIFETIME_PLAN_PURCHASED, false));

        // Pausing and resuming makes home redraw its tiles, which is when the owl tile picks up
        // the new flag.
        controller.pause().resume();
        View owl = tiles(home).get(2);
        assertEquals("Purchased", text(owl, R.id.tv_lockUnlock));
        owl.performClick();
        // With the plan owned, the same tap that opened plans now starts the player.
        assertEquals(PlayAudioActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumScreenShowsLoadingAndIgnoresClicksUntilBillingIsReady() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is a ProgressDialog shown as soon as the screen is set up.
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        assertEquals("Purchase", premium.btnPurchase.getText().toString());

        premium.btnPurchase.performClick();
        // Three seconds of looper time pass, and still nothing changes: loading stays up, the
        // price stays empty and no screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(loading.isShowing());
        assertEquals("", premium.tv_single_price.getText().toString());
        assertNull(shadowOf(premium).getNextStartedActivity());
    }
}
