package com.teltalix.bedtimestoriesand.RetrofitApiCall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.teltalix.bedtimestoriesand.v3.BillingProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.RecordsServer;

/**
 * Base of the app's tests: the records service stand-in runs for each test, and the app is pointed
 * at it. The billing stand-in owns nothing unless a test says so. The host's clock starts at today's
 * time, as a phone's does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RecordsServiceTest {
    protected RecordsServer server;

    @Before
    public void startRecordsService() throws Exception {
        server = new RecordsServer(Paths.get("stubs/records-service"));
        Services.SERVER_URL = server.url();
        BillingProcessor.setOwnedProducts();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Also runs what clicks left queued, such as ButterKnife's re-enabling of clicks. */
    @After
    public void stopRecordsService() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's background work answers. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
