/*
 * Opens BaseActivity, SettingsActivity and DonationActivity under Robolectric and checks where
 * each row leads by clicking views and reading the intent each click starts. click() performs the
 * click and returns the next started intent. inner() checks that the intent is a chooser and
 * unwraps the intent inside it. The privacy test installs a package and registers a browser
 * resolver before the screen is built, because the group row's visibility and the privacy link's
 * target depend on what the package manager reports.
 */
package com.bradevex.memer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bradevex.memer.commons.BaseActivity;
import com.bradevex.memer.ui.donation.DonationActivity;
import com.bradevex.memer.ui.settings.SettingsActivity;
import com.bradevex.memer.utils.download.DownloadHelper;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: the grid's options menu, the Settings screen and the Support me screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppHost {
    @Before
    public void setUp() {
        AppHost.useServer();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent inner(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void optionsMenuOpensSettingsAndSupportMe() {
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Lets queued main-thread work finish before the options menu is used.
        AppHost.idle();
        assertTrue(shadowOf(base).clickMenuItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(base).clickMenuItem(R.id.helpMe));
        assertEquals(DonationActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsRowsSwitchAndVersion() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton toggle = settings.findViewById(R.id.notificationsSwitch);
        // In a fresh run, with notifications_status not yet stored, the switch starts on.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(Prefs.getBoolean("notifications_status", true));
        // A second SettingsActivity reads the stored false back, so the switch state comes from
        // the preference, not from the first screen.
        assertFalse(Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .<CompoundButton>findViewById(R.id.notificationsSwitch).isChecked());
        assertEquals("1.4.3", settings.<TextView>findViewById(R.id.current_app_version_tv).getText().toString());

        Intent rate = click(settings, R.id.rateAppLL);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());

        Intent mail = inner(click(settings, R.id.feedbackLL));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The address, the subject and a body from DownloadHelper.getDeviceInfo are carried in the
        // mailto URI itself, not in extras.
        assertEquals("feedback@example.com?subject=Feedback for Daily Memes&body=" + DownloadHelper.INSTANCE.getDeviceInfo(),
                mail.getData().getSchemeSpecificPart());

        Intent share = inner(click(settings, R.id.share_appLL));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.shareBody)));

        View group = settings.findViewById(R.id.join_meme_group);
        // Without the package that the privacy test installs, the group row is hidden and has no
        // click listener.
        assertEquals(View.GONE, group.getVisibility());
        assertFalse(group.hasOnClickListeners());
    }

    @Test
    public void privacyFallsBackFromChromeAndGroupShowsWithWhatsApp() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        // The privacy page intent as the activity builds it; a browser is registered for exactly
        // this intent.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/privacy"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "some.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, browser);
        // With checkActivities on, starting an intent that resolves to no activity fails. The
        // started intent is expected to hold the page's URI and no package, which is the form the
        // registered browser resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent privacy = click(settings, R.id.privacyLL);
        assertEquals(page.getData(), privacy.getData());
        assertNull(privacy.getPackage());

        View group = settings.findViewById(R.id.join_meme_group);
        assertEquals(View.VISIBLE, group.getVisibility());
        // Switched off again so the group intent, aimed at the installed package that has no
        // registered activity, is recorded instead of failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals("com.whatsapp", click(settings, R.id.join_meme_group).getPackage());
    }

    @Test
    public void supportMeRatesSharesAndCopiesIds() {
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class).setup().get();
        // The support screen's rate row opens the same store URI as the settings row.
        assertEquals("market://details?id=" + donation.getPackageName(), click(donation, R.id.rateApp).getDataString());
        Intent share = inner(click(donation, R.id.share_app));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Here the shared text must end with shareBody, while the settings share only has to
        // contain it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(donation.getString(R.string.shareBody)));

        ClipboardManager clipboard = donation.getSystemService(ClipboardManager.class);
        donation.findViewById(R.id.upi_text).performClick();
        // Each id row copies its string resource to the clipboard and toasts its label followed by
        // copied_message.
        assertEquals(donation.getString(R.string.upi_id), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Upi" + donation.getString(R.string.copied_message), ShadowToast.getTextOfLatestToast());
        donation.findViewById(R.id.paypal_text).performClick();
        assertEquals(donation.getString(R.string.paypal_id), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Paypal" + donation.getString(R.string.copied_message), ShadowToast.getTextOfLatestToast());
    }
}
