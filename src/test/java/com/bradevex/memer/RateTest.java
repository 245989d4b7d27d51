/*
 * Covers the rate prompt. AppController.shouldShowRate is driven by the app_open_count and
 * rated_app preferences. RateAppBottomSheet.newInstance picks one of two layouts with its flag.
 * show() adds a sheet to a bare host activity and idles so the sheet is created.
 */
package com.bradevex.memer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bradevex.memer.commons.RateAppBottomSheet;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** The rate prompt: when it is due, and the two layouts of RateAppBottomSheet. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    @Test
    public void rateDueOnlyAfterThirdOpenWhileUnratedOncePerProcess() throws Exception {
        Prefs.putInt("app_open_count", 3);
        // The test calls rateRequested(false) before each case. Without it in between, a second
        // call in a row returns false, as the final pair of calls shows.
        FullImageTest.rateRequested(false);
        // An open count of 3 is not yet enough; 4 is enough only while rated_app is false.
        assertFalse(AppController.Companion.shouldShowRate());
        Prefs.putInt("app_open_count", 4);
        Prefs.putBoolean("rated_app", true);
        FullImageTest.rateRequested(false);
        assertFalse(AppController.Companion.shouldShowRate());
        Prefs.putBoolean("rated_app", false);
        FullImageTest.rateRequested(false);
        assertTrue(AppController.Companion.shouldShowRate());
        assertFalse(AppController.Companion.shouldShowRate());
    }

    @Test
    public void rateLayoutOpensStoreAndOtherLayoutRunsCallback() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RateAppBottomSheet rate = show(host, RateAppBottomSheet.Companion.newInstance(true));
        assertEquals(host.getString(R.string.please_rate_short), ((TextView) rate.getView().findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, rate.getView().findViewById(R.id.permission_stars).getVisibility());
        // Besides opening the store page, the rating button marks the app as rated.
        rate.getView().findViewById(R.id.take_me_to_permission).performClick();
        assertTrue(Prefs.getBoolean("rated_app", false));
        assertEquals(Uri.parse("market://details?id=com.bradevex.memer"), shadowOf(host).getNextStartedActivity().getData());

        boolean[] closed = {false};
        RateAppBottomSheet ask = RateAppBottomSheet.Companion.newInstance(false);
        // The callback is a Kotlin function returning Unit, hence the explicit Unit.INSTANCE.
        ask.setClosedCallback(() -> {
            closed[0] = true;
            return Unit.INSTANCE;
        });
        show(host, ask);
        assertEquals(View.GONE, ask.getView().findViewById(R.id.permission_stars).getVisibility());
        ask.getView().findViewById(R.id.take_me_to_permission).performClick();
        // Idling lets the dismissal finish so that isAdded reflects it.
        AppHost.idle();
        assertTrue(closed[0]);
        assertFalse(ask.isAdded());
        // The false layout closes the sheet and runs the callback, but it starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private static RateAppBottomSheet show(Activity host, RateAppBottomSheet sheet) {
        sheet.show(host.getFragmentManager(), null);
        AppHost.idle();
        return sheet;
    }
}
