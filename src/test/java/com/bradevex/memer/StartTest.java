/*
 * Runs SplashActivity under Robolectric in three start-up cases. With no stored base_url, the
 * splash fetches it from the remote-config address on the test server and then opens BaseActivity.
 * With a stored base_url, it opens BaseActivity after a timed delay. With an unreachable
 * remote-config address, it offers Retry.
 */
package com.bradevex.memer;

import static com.bradevex.memer.AppHost.findText;
import static com.bradevex.memer.AppHost.server;
import static com.bradevex.memer.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bradevex.memer.commons.BaseActivity;
import com.bradevex.memer.ui.splash.SplashActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the app starts and the splash screen goes on to the tabs, or offers Retry offline. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHost {
    @Test
    public void firstStartFetchesBaseUrlThenOpensTabs() {
        // The user id and the first open count are stored before any activity is built, so they
        // are set at application start.
        assertFalse(Prefs.getString("current_user_id", "").isEmpty());
        assertEquals(1, Prefs.getInt("app_open_count", 0));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url(), Prefs.getString("base_url", ""));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedBaseUrlOpensTabsAfterTwoSeconds() {
        Prefs.putString("base_url", server.url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1.9 s nothing has started and at 2.1 s an activity has, so the delay lies between the
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noAnswerShowsSnackbarWhoseRetryFetchesAgain() {
        // Port 1 on the loopback address normally has no listener, so the fetch fails.
        System.setProperty("remoteconfig.url", "http://127.0.0.1:1/remote-config");
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(waitFor(() -> findText(splash.findViewById(android.R.id.content), splash.getString(R.string.retry)) != null));
        } finally {
            // Restored in finally so that the Retry click below, and later tests, reach the test
            // server again.
            System.setProperty("remoteconfig.url", server.url() + "remote-config");
        }
        // A failed fetch must not navigate anywhere until Retry succeeds.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        findText(splash.findViewById(android.R.id.content), splash.getString(R.string.retry)).performClick();
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(server.url(), Prefs.getString("base_url", ""));
    }
}
