/*
 * Tests of the launch screen. On a first launch it writes default counters and reward flags, waits
 * for an ad that fails, then opens the scanner exactly once. With either purchase flag set it
 * leaves at once and keeps the stored counts. Sent to the background, it waits until it returns
 * before leaving. Its countdown runs on real time, so tick both sleeps and advances the looper,
 * and repeated ticks prove that nothing starts twice. The PrefsHelper instance is reset before
 * each test so it reads the freshly chosen preferences.
 */
package dev.com.barcodescanner.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.util.PrefsHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The helper keeps the first test's preferences in a static field.
        PrefsHelper.instance = null;
        context = RuntimeEnvironment.getApplication();
        // The package's default preferences file, where the tests check and seed the values the
        // splash uses.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The launcher opens the splash, which waits on the failing ad, then opens the scanner once. */
    @Test
    public void launchWaitsForFailedAdThenOpensScannerOnce() throws Exception {
        // The launcher intent must resolve to the splash screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // A first launch clears the first-install marker, zeroes both feature counters and sets
        // both reward flags.
        assertFalse(prefs.getBoolean("PRE_FIRST_INSTALL", true));
        assertEquals(0, prefs.getInt("EXTRA_USE_FEATURE_GENERATE", -1));
        assertEquals(0, prefs.getInt("EXTRA_USE_FEATURE_MULTIPLE", -1));
        assertTrue(prefs.getBoolean("EXTRA_EARN_REWARD", false));
        assertTrue(prefs.getBoolean("EXTRA_EARN_REWARD_MULTIPLE", false));

        // The first timer tick (about 1 s in, possibly already during setup) acts on the failure.
        Intent next = null;
        // Up to 40 ticks, about 4 s, for the failure to be handled.
        for (int i = 0; i < 40 && next == null; i++) {
            next = tick(splash);
        }
        assertEquals(ScanMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Another 2 s of ticks must start nothing more.
        for (int i = 0; i < 20; i++) {
            assertNull("left a second time", tick(splash));
        }
    }

    /** Either flag leaves at once, without the ad; a later launch keeps the stored feature counts. */
    @Test
    public void vipOrRemoveAdsLeavesAtOnceAndKeepsDefaults() throws Exception {
        for (String flag : new String[]{"EXTRA_UPGRADE_VIP_VERSION", "EXTRA_REMOVE_ALL_ADS"}) {
            // Each pass starts from cleared preferences holding one flag, no first install and a
            // generate count of 3. A preserved 3 then shows the first-launch defaults were
            // skipped.
            prefs.edit().clear().putBoolean(flag, true).putBoolean("PRE_FIRST_INSTALL", false)
                    .putInt("EXTRA_USE_FEATURE_GENERATE", 3).commit();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(flag, ScanMainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(3, prefs.getInt("EXTRA_USE_FEATURE_GENERATE", -1));
            for (int i = 0; i < 15; i++) {
                assertNull("left a second time", tick(splash));
            }
        }
    }

    /** Sent to the background during the wait, the splash leaves on the first tick after its return. */
    @Test
    public void timeoutInTheBackgroundLeavesOnReturn() throws Exception {
        // Paused and stopped right after setup, so the countdown runs in the background.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop();
        SplashActivity splash = controller.get();
        // Shortened to 1 s by reflection, so the 3 s of ticks below pass the timeout.
        ReflectionHelpers.setField(splash, "maxCountdownSeconds", 1);
        for (int i = 0; i < 30; i++) {
            assertNull("left in the background", tick(splash));
        }
        // Back in the foreground, the pending timeout takes effect within the next 2 s.
        controller.start().resume();
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            next = tick(splash);
        }
        assertEquals(ScanMainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Lets the real-time timers and the looper's clock run 100 ms; returns what the splash started meanwhile. */
    private static Intent tick(SplashActivity splash) throws InterruptedException {
        // Sleeps on the wall clock so real-time timers fire, then advances the looper's clock by
        // the same 100 ms to run what they posted.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(splash).getNextStartedActivity();
    }
}
