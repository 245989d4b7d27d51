package com.bradevex.memer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

import server.MemeServer;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * What the tests share: the stand-in server on a free port for each test class, with base_url and
 * remoteconfig.url pointed at it, and a way to let the main looper run until something has happened.
 */
public abstract class AppHost {
    public static MemeServer server;

    /** Starts the server before Robolectric creates the app. */
    @BeforeClass
    public static void startServer() {
        // Port 0 takes any free port. url() then reports the chosen one, ending in a slash, so
        // paths are appended directly.
        server = MemeServer.start(0);
        System.setProperty("remoteconfig.url", server.url() + "remote-config");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Stores the server as the API's base URL, as the splash screen does after remote config. */
    public static void useServer() {
        // Set per test, because preferences do not carry over between tests.
        Prefs.putString("base_url", server.url());
    }

    /**
     * Runs only the tasks that are due now. Delayed tasks need idleFor, as the progress-bar check
     * does.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; false after ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms sleep make the ten-second limit; time spent idling comes on top.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** The first view under root (itself included) that shows exactly this text, or null. */
    public static View findText(View root, CharSequence text) {
        // The search is depth-first in child order. contentEquals compares characters, so styled
        // text with the same characters also matches.
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
