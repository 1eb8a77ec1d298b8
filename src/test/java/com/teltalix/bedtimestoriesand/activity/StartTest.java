package com.teltalix.bedtimestoriesand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.teltalix.bedtimestoriesand.R;
import com.teltalix.bedtimestoriesand.RetrofitApiCall.RecordsServiceTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends RecordsServiceTest {

    @Test
    public void launcherShowsIntroAndSkipOpensTheStoryList() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(1, ((ViewPager) splash.findViewById(R.id.viewPager)).getAdapter().getCount());
        splash.findViewById(R.id.tv_skipbutton).performClick();
        Intent skip = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), skip.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, skip).setup().get();
        waitUntil(() -> home.recyclerView.getAdapter().getItemCount() == 4);
    }
}
