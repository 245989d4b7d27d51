/*
 * Tests the full image screen against the test server: opening it from a grid tap or from its
 * companion start method, the up-vote count and the like toggle, downloading and sharing, the
 * promoted-app link, and the rate sheet or ads that follow likes. Static helpers open the screen
 * for a list of memes, pick the current page, build a meme whose images live on the server,
 * resolve objects from the app's Koin container, set AppController's private static rateRequested
 * flag and read a meme's counters back from the server. FavoritesTest reuses open, page and meme.
 * setUp clears rateRequested before each test, since it is a static field the rate-sheet test
 * depends on.
 */
package com.bradevex.memer;

import static com.bradevex.memer.AppHost.server;
import static com.bradevex.memer.AppHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradevex.memer.commons.BaseActivity;
import com.bradevex.memer.commons.BaseGridFragment;
import com.bradevex.memer.commons.RateAppBottomSheet;
import com.bradevex.memer.data.dao.MemeDao;
import com.bradevex.memer.data.model.Meme;
import com.bradevex.memer.ui.fullimage.FullImageActivity;
import com.bradevex.memer.ui.fullimage.FullImageFragment;
import com.bradevex.memer.utils.download.DownloadManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRequest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;

/** Job 5: the full image screen (open, up-vote count, like, download, share, app link, rate or ad). */
@RunWith(RobolectricTestRunner.class)
public class FullImageTest extends AppHost {
    @Before
    public void setUp() throws Exception {
        AppHost.useServer();
        rateRequested(false);
    }

    @Test
    public void gridTapOpensMemeWhoseLikeSavesAndUpVotes() throws Exception {
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The Recent tab's fragment is found by the homeTab id as its tag.
        BaseGridFragment recent = (BaseGridFragment) base.getFragmentManager().findFragmentByTag(String.valueOf(ViewIds.homeTab));
        // The recycler's first child is the grid; waiting for at least three cells means the
        // tapped cell at index 1 has a neighbour on each side.
        AbsListView grid = (AbsListView) ((android.view.ViewGroup) recent.getView().findViewById(ViewIds.memeListRecycler)).getChildAt(0);
        assertTrue(waitFor(() -> grid.getChildCount() > 2));
        Meme meme = recent.getItems().get(1);
        grid.getChildAt(1).performClick();
        // The screen is started from the application, so the intent is recorded there and needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, next).setup().get();
        ViewPager pager = full.findViewById(R.id.viewpager);
        // The pager opens on the tapped position, 1.
        assertEquals(1, pager.getCurrentItem());
        Fragment page = pager.getAdapter().getItem(1);
        // Each page receives its meme as a parcelable argument under "myFragment_caught".
        assertEquals(meme, page.getArguments().getParcelable("myFragment_caught"));
        assertTrue(page.isVisible());
        // The neighbouring pages are already added but hidden while page 1 is visible.
        assertTrue(pager.getAdapter().getItem(0).isAdded() && pager.getAdapter().getItem(0).isHidden());
        assertTrue(pager.getAdapter().getItem(2).isAdded() && pager.getAdapter().getItem(2).isHidden());
        TextView count = page.getView().findViewById(R.id.upvotes);
        assertEquals(full.getString(R.string.upvote_count, meme.getUpVotes()), count.getText().toString());

        // The server's like count is read first so the increase can be checked.
        int likes = counters(meme.getId()).get("likes").getAsInt();
        MemeDao dao = koin(MemeDao.class);
        page.getView().findViewById(R.id.upVote).performClick();
        // One tap raises the shown count by one at once, stores one DAO row under the meme's small
        // URL and adds one like on the server.
        assertEquals(full.getString(R.string.upvote_count, meme.getUpVotes() + 1), count.getText().toString());
        assertTrue(waitFor(() -> dao.countBySmallUrl(meme.getSmallUrl()) == 1));
        assertTrue(waitFor(() -> counters(meme.getId()).get("likes").getAsInt() == likes + 1));

        page.getView().findViewById(R.id.upVote).performClick();
        assertEquals(full.getString(R.string.upvote_count, meme.getUpVotes()), count.getText().toString());
        // A second tap undoes both the shown count and the stored row.
        assertTrue(waitFor(() -> dao.countBySmallUrl(meme.getSmallUrl()) == 0));
    }

    @Test
    public void downloadAsksPermissionThenSavesUnderPicturesAndReports() throws Exception {
        FullImageActivity full = open(0, meme(7));
        Fragment page = page(full);
        // The share button is hidden on this page.
        assertEquals(View.GONE, page.getView().findViewById(R.id.shareImage).getVisibility());
        int downloads = counters(7).get("downloads").getAsInt();
        // The download is expected as Pictures/7.png under external storage, named after the meme
        // id.
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/7.png");

        page.getView().findViewById(R.id.startDownload).performClick();
        RateAppBottomSheet sheet = sheet(page);
        assertFalse(sheet.getArguments().getBoolean("show_rate_layout"));
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.permission_stars).getVisibility());
        // Without the permission, the tap opens a RateAppBottomSheet with show_rate_layout false
        // and the stars hidden, and no file is written.
        assertFalse(file.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.getView().findViewById(R.id.startDownload).performClick();
        // Once the permission is granted, the same tap shows the downloaded toast, writes a
        // non-empty file and adds one to the server's download count.
        assertTrue(waitFor(() -> full.getString(R.string.downloaded).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(file.length() > 0);
        assertTrue(waitFor(() -> counters(7).get("downloads").getAsInt() == downloads + 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the progress bar's 500 ms
        assertEquals(View.INVISIBLE, page.getView().findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void permissionSheetStillAsksAfterRecreation() {
        ActivityController<FullImageActivity> controller = start(0, meme(7));
        // The first tap opens the permission sheet; idling commits it before the activity is
        // recreated.
        page(controller.get()).getView().findViewById(R.id.startDownload).performClick();
        AppHost.idle();
        controller.recreate();
        Activity again = controller.get();
        // After recreation the sheet is restored as a child fragment of a page, so every child of
        // every page has its button clicked.
        for (Fragment page : again.getFragmentManager().getFragments()) {
            for (Fragment shown : page.getChildFragmentManager().getFragments()) {
                shown.getView().findViewById(R.id.take_me_to_permission).performClick();
            }
        }
        AppHost.idle();
        // The click starts the platform's permission request for result; the requested names
        // travel in REQUEST_PERMISSIONS_NAMES.
        Intent request = shadowOf(again).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
    }

    @Test
    public void shareSavesThenOffersChooserWithProviderUri() {
        // The download manager is asked to download with true as its second argument, which this
        // test expects to save the file and then start a share chooser.
        koin(DownloadManager.class).download(server.url() + "images/large/8.png", true);
        // peekNextStartedActivity polls without consuming the intent, so it can be read once it
        // appears.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI under the app's provider authority, pointing into
        // Pictures, not a file path.
        assertEquals("content://com.bradevex.memer.provider/external_files/Pictures/8.png", stream.toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/8.png").length() > 0);
    }

    @Test
    public void promotedMemeTapOpensStorePageOthersDoNot() {
        // Remote config must have stored app_link as the app's package name before the promoted
        // meme is tapped.
        assertTrue(waitFor(() -> "com.bradevex.memer".equals(Prefs.getString("app_link", ""))));
        // The promoted meme's large image is named after that same package name.
        Meme promo = new Meme(9, "ad", "admin", "c", server.url() + "images/large/com.bradevex.memer.png", server.url() + "images/small/9.png", 0, "u", 0);
        FullImageActivity full = open(0, promo, meme(10));
        page(full).getView().findViewById(R.id.fullImage).performClick();
        Intent store = shadowOf(full).getNextStartedActivity();
        // Tapping the promoted meme opens its store page as a market URI.
        assertEquals(Uri.parse("market://details?id=com.bradevex.memer"), store.getData());
        ((ViewPager) full.findViewById(R.id.viewpager)).setCurrentItem(1);
        page(full).getView().findViewById(R.id.fullImage).performClick();
        // Meme 10 on page 1 starts nothing when tapped.
        assertNull(shadowOf(full).getNextStartedActivity());
        PreferenceManager.getDefaultSharedPreferences(full).edit().remove("app_link").commit();
        page(full).getView().findViewById(R.id.fullImage).performClick();
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    @Test
    public void likeAfterFourthStartShowsRateSheetOnceThenAds() throws Exception {
        // Remote config also preloads an ad; let it land first so the log count below is ours.
        assertTrue(waitFor(() -> !Prefs.getString("app_link", "").isEmpty()));
        AppHost.idle();
        // The stored open count is set to 4, the threshold this test's name refers to.
        Prefs.putInt("app_open_count", 4);
        FullImageActivity full = open(0, meme(11));
        Fragment page = page(full);
        View like = page.getView().findViewById(R.id.upVote);
        // AdHelper logs are counted before the like so only logs caused by it are compared.
        int adLogs = ShadowLog.getLogsForTag("AdHelper").size();
        like.performClick();
        RateAppBottomSheet sheet = sheet(page);
        // The first like opens the sheet with its rate layout shown.
        assertTrue(sheet.getArguments().getBoolean("show_rate_layout"));
        sheet.getView().findViewById(R.id.skip_button).performClick();
        AppHost.idle();
        // Skipping the sheet loads no ad, since the log count is unchanged.
        assertEquals(adLogs, ShadowLog.getLogsForTag("AdHelper").size());

        like.performClick();
        like.performClick();
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("AdHelper").size() > adLogs));
        // Two more taps, unlike then like, produce an ad log and leave no sheet, so the rate sheet
        // is not shown again.
        assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
    }

    /**
     * Starts the screen for the given memes at position and returns the set-up activity.
     */
    static FullImageActivity open(int position, Meme... memes) {
        return start(position, memes).get();
    }

    /**
     * The companion start method launches from the application, so the intent is taken from the
     * application's shadow and built into a controller that callers can recreate.
     */
    private static ActivityController<FullImageActivity> start(int position, Meme... memes) {
        FullImageActivity.Companion.start(Arrays.asList(memes), position);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FullImageActivity.class, intent).setup();
    }

    /**
     * Returns the fragment the adapter gives for the pager's current item; the tests click views
     * inside it.
     */
    static Fragment page(Activity full) {
        ViewPager pager = full.findViewById(R.id.viewpager);
        return pager.getAdapter().getItem(pager.getCurrentItem());
    }

    /**
     * Builds a meme whose large and small images are id.png on the test server, so meme(7)
     * downloads images/large/7.png and saves it as Pictures/7.png.
     */
    static Meme meme(int id) {
        return new Meme(id, "funny", "admin", "2021-01-01", server.url() + "images/large/" + id + ".png",
                server.url() + "images/small/" + id + ".png", 10, "2021-01-01", 0);
    }

    /** Resolves a binding from the app's running Koin container. */
    static <T> T koin(Class<T> type) {
        // The request names the binding by the Kotlin class made from type, with an empty string
        // and no further arguments.
        return ComponentCallbacksExtKt.getKoin(RuntimeEnvironment.getApplication()).getInstanceRegistry()
                .resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(type), null, null));
    }

    /**
     * Sets AppController's private static rateRequested by reflection; the null receiver works
     * because the field is static.
     */
    static void rateRequested(boolean value) throws Exception {
        java.lang.reflect.Field field = AppController.class.getDeclaredField("rateRequested");
        field.setAccessible(true);
        field.setBoolean(null, value);
    }

    /**
     * Idles so pending fragment transactions commit, then requires exactly one child fragment on
     * the page and returns it as the rate sheet.
     */
    private static RateAppBottomSheet sheet(Fragment page) {
        AppHost.idle();
        List<Fragment> shown = page.getChildFragmentManager().getFragments();
        assertEquals(1, shown.size());
        return (RateAppBottomSheet) shown.get(0);
    }

    /** The server's copy of a meme, with its like, share and download counters. */
    private static JsonObject counters(int id) {
        // The since endpoint is asked for id + 1 and its first element taken as the meme with this
        // id, e.g. counters(7) reads memes/since/8.
        try (InputStreamReader in = new InputStreamReader(new URL(server.url() + "memes/since/" + (id + 1)).openStream())) {
            return JsonParser.parseReader(in).getAsJsonArray().get(0).getAsJsonObject();
        } catch (java.io.IOException e) {
            // IOException becomes an AssertionError, so this can be called inside waitFor lambdas
            // without checked exceptions.
            throw new AssertionError(e);
        }
    }
}
