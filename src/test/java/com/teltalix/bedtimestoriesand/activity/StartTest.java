/*
 * Follows a first launch under Robolectric. The package's launcher intent must open
 * SplashActivity, whose intro pager holds a single page, and the skip button must start
 * HomeActivity and finish the splash. The home screen is then built from that started intent. The
 * test checks that the app instance is the Robolectric application and that Constants.width and
 * height hold the screen size in density-independent pixels.
 */
package com.teltalix.bedtimestoriesand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;

import androidx.viewpager.widget.ViewPager;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.RetrofitApiCall.RecordsServiceTest;
import com.teltalix.bedtimestoriesand.baseclass.MyApplication;
import com.teltalix.bedtimestoriesand.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends RecordsServiceTest {

    @Test
    public void launcherShowsIntroAndSkipOpensTheStoryList() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so its views exist and
        // their listeners are set before the clicks below.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(1, ((ViewPager) splash.findViewById(R.id.viewPager)).getAdapter().getCount());
        splash.findViewById(R.id.tv_skipbutton).performClick();
        Intent skip = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), skip.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, skip).setup().get();
        // waitUntil, inherited from RecordsServiceTest, holds the test until the list shows the
        // four stories it expects to load.
        waitUntil(() -> home.recyclerView.getAdapter().getItemCount() == 4);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getAppInstance());
        DisplayMetrics metrics = home.getResources().getDisplayMetrics();
        // Pixels divided by density give dp, so 720 px at density 2 gives 360. The zero delta
        // demands an exact float match, so Constants must derive its values by this same division.
        assertEquals(metrics.widthPixels / metrics.density, Constants.width, 0f);
        assertEquals(metrics.heightPixels / metrics.density, Constants.height, 0f);
    }
}
