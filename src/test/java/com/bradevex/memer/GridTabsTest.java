/*
 * Tests the main screen's Recent, Trending and Random grids, the bottom navigation across
 * recreation with a double back press to leave, and the interstitial on the settings screen, all
 * against the test server. setUp clears AppController's static flags and cached native ad, because
 * these companion values carry over between tests. Helpers find a tab's fragment by its id tag,
 * list meme ids with ad slots dropped, and build descending id ranges such as range(90, 51).
 */
package com.bradevex.memer;

import static com.bradevex.memer.AppHost.idle;
import static com.bradevex.memer.AppHost.server;
import static com.bradevex.memer.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevex.memer.commons.BaseActivity;
import com.bradevex.memer.commons.BaseGridFragment;
import com.bradevex.memer.customviews.UpdateBottomSheet;
import com.bradevex.memer.data.model.Meme;
import com.bradevex.memer.ui.settings.SettingsActivity;
import com.bradevex.memer.ui.views.RecentFragment;
import com.bradevex.memer.ui.views.TrendingFragment;
import com.bradevex.memer.ui.viewmodel.MemesViewModel;
import com.bradevex.memer.api.Resource;
import com.facebook.ads.NativeAdLayout;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.MemeServer;

/** Jobs 2, 3, 4, 12 and 13: the Recent, Trending and Random grids, the bottom navigation, the ads. */
@RunWith(RobolectricTestRunner.class)
public class GridTabsTest extends AppHost {
    @Before
    public void setUp() {
        AppHost.useServer();
        AppController.Companion.setRecentLoaded(false);
        AppController.Companion.setUpdateChecked(false);
        AppController.Companion.setAdsEnabled(false);
        AppController.Companion.setNativeAd(null);
    }

    /**
     * Tab fragments are registered under their tab id as a string tag.
     */
    static BaseGridFragment tab(BaseActivity activity, int tabId) {
        return (BaseGridFragment) activity.getFragmentManager().findFragmentByTag(String.valueOf(tabId));
    }

    /**
     * Null entries are ad slots and are dropped, so only meme ids are compared.
     */
    static List<Integer> ids(List<Meme> items) {
        return items.stream().filter(m -> m != null).map(Meme::getId).collect(Collectors.toList());
    }

    /**
     * Both ends are included: range(90, 51) gives 40 ids.
     */
    static List<Integer> range(int from, int downTo) {
        List<Integer> out = new ArrayList<>();
        for (int i = from; i >= downTo; i--) {
            out.add(i);
        }
        return out;
    }

    @Test
    public void recentShowsPagesAdSlotAndUpdateSheetOnce() throws Exception {
        // Resumed Recent tabs of earlier tests still observe the static adsState: drop them, and
        // start from false so that the flag seen comes from this app's remote config fetch.
        MutableLiveData<Boolean> ads = (MutableLiveData<Boolean>) AppController.Companion.getAdsState();
        // LiveData's private observers map is cleared by reflection.
        Field observers = LiveData.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((Map<?, ?>) observers.get(ads)).clear();
        ads.setValue(false);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseGridFragment recent = tab(activity, ViewIds.homeTab);
        // 41 items are 40 memes plus one ad slot.
        assertTrue(waitFor(() -> recent.getItems().size() == 41));
        List<Meme> items = recent.getItems();
        assertEquals(range(90, 51), ids(items));
        int slot = items.indexOf(null);
        // The slot comes after 20 memes (90 to 71), so the next item is id 70.
        assertEquals(70, items.get(slot + 1).getId());
        // last_id is stored as the lowest id on the page, 51.
        assertEquals(51, Prefs.getInt("last_id", 0));
        // Job 13: ads never fill, so the slot is the Audience Network row (type 1).
        for (int i = 0; i < items.size(); i++) {
            assertEquals(items.get(i) == null ? 1 : 0, recent.getAdapter().getItemViewType(i));
        }
        RecyclerView list = recent.getView().findViewById(ViewIds.memeListRecycler);
        // Scrolling to the slot and idling lays out its row; the child index is the slot minus the
        // grid's first visible position.
        list.scrollToPosition(slot);
        idle();
        AbsListView grid = (AbsListView) list.getChildAt(0);
        assertTrue(grid.getChildAt(slot - grid.getFirstVisiblePosition()) instanceof NativeAdLayout);
        assertTrue(RecentFragment.loadedPagesOf((RecentFragment) recent).isEmpty());
        // Remote config must have answered and set the ads flag to true before the end of the list
        // is reached.
        assertTrue(waitFor(() -> !Prefs.getString("app_link", "").isEmpty() && Boolean.TRUE.equals(ads.getValue())));
        // Scrolling to the end asks for the page below the stored last_id.
        list.scrollToPosition(items.size());
        // The second page adds another 40 memes and one slot, reaching 82 items from 90 to 11, and
        // moves last_id to 11.
        assertTrue(waitFor(() -> recent.getItems().size() == 82));
        assertEquals(range(90, 11), ids(recent.getItems()));
        assertEquals(11, Prefs.getInt("last_id", 0));
        // After both pages there is exactly one update sheet.
        assertEquals(1, recent.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof UpdateBottomSheet).count());
    }

    @Test
    public void recentRetryFetchesAgainOnceServerAnswers() throws Exception {
        // Remote config stores the live base_url when it answers; let it finish first.
        assertTrue(waitFor(() -> !Prefs.getString("app_link", "").isEmpty()));
        int port;
        // A free port is taken by opening and closing a ServerSocket; with nothing listening
        // there, every request to base_url fails.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Prefs.putString("base_url", "http://127.0.0.1:" + port + "/");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseGridFragment recent = tab(activity, ViewIds.homeTab);
        View retry = recent.getView().findViewById(ViewIds.retry_button);
        // The failed load shows the retry button and leaves the list empty.
        assertTrue(waitFor(() -> retry.getVisibility() == View.VISIBLE));
        assertTrue(recent.getItems().isEmpty());
        // A MemeServer is started on that same port; finally stops it so the port is freed
        // whatever the outcome.
        MemeServer back = MemeServer.start(port);
        try {
            retry.performClick();
            assertTrue(waitFor(() -> recent.getItems().size() == 41));
            assertEquals(90, recent.getItems().get(0).getId());
            // A successful retry loads the first page from id 90 and hides the button.
            assertEquals(View.GONE, retry.getVisibility());
        } finally {
            back.stop();
        }
    }

    @Test
    public void trendingTabShowsServersTrendingOrder() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The dashboard tab holds the Trending grid.
        activity.findViewById(ViewIds.dashboardTab).performClick();
        idle();
        BaseGridFragment trending = tab(activity, ViewIds.dashboardTab);
        assertTrue(waitFor(() -> trending.getItems().size() == 41));
        List<Integer> expected = new ArrayList<>();
        // The expected order is read straight from the server's trending/0 endpoint, using each
        // entry's _id.
        try (InputStreamReader in = new InputStreamReader(new URL(server.url() + "memes/trending/0").openStream())) {
            JsonParser.parseReader(in).getAsJsonArray().forEach(m -> expected.add(m.getAsJsonObject().get("_id").getAsInt()));
        }
        assertEquals(expected, ids(trending.getItems()));

        MemesViewModel viewModel = TrendingFragment.viewModelOf((TrendingFragment) trending);
        Object first = viewModel.getTrendingMemes().getValue();
        viewModel.fetchTrendingMemes(); // the same page delivered again lists nothing twice
        // The reference check waits for a new Success value, not the one already shown.
        assertTrue(waitFor(() -> viewModel.getTrendingMemes().getValue() != first
                && viewModel.getTrendingMemes().getValue() instanceof Resource.Success));
        assertEquals(expected, ids(trending.getItems()));
    }

    @Test
    public void randomTabRefreshesSixTimesThenAsksToTryLater() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The notifications tab holds the Random grid.
        activity.findViewById(ViewIds.notificationsTab).performClick();
        idle();
        BaseGridFragment random = tab(activity, ViewIds.notificationsTab);
        assertTrue(waitFor(() -> random.getItems().size() == 41));
        View swipe = random.getView().findViewById(ViewIds.swipeRefresh);
        // Each of six pulls must bring 41 items that differ from the ones before.
        for (int i = 0; i < 6; i++) {
            List<Meme> before = new ArrayList<>(random.getItems());
            pull(swipe);
            assertTrue(waitFor(() -> random.getItems().size() == 41 && !random.getItems().equals(before)));
        }
        List<Meme> before = new ArrayList<>(random.getItems());
        pull(swipe);
        idle();
        // The seventh pull shows the try_later toast and leaves the items and the span count of 1
        // unchanged.
        assertEquals(activity.getString(R.string.try_later), ShadowToast.getTextOfLatestToast());
        assertEquals(1, random.getSpanCount());
        assertEquals(before, random.getItems());
    }

    /**
     * Sends a down, move and up at x = 50 that drag 100 dp downward from y = 10; density turns dp
     * into pixels, e.g. 200 px at density 2.0.
     */
    private static void pull(View swipe) {
        float dy = 100 * swipe.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 10 + dy, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 10 + dy, 0));
    }

    @Test
    public void bottomNavigationKeepsTabAcrossRecreationAndBackTwiceLeaves() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        // The Recent container starts as the only one shown.
        assertOnlyShown(controller.get(), ViewIds.homeTabContainer);
        controller.get().findViewById(ViewIds.favoritesTab).performClick();
        idle();
        assertOnlyShown(controller.get(), ViewIds.favoritesTabContainer);
        controller.recreate();
        idle();
        BaseActivity activity = controller.get();
        // After recreation the Favourites tab is still the one shown.
        assertOnlyShown(activity, ViewIds.favoritesTabContainer);
        activity.onBackPressed();
        // A first back press only shows the click_back toast.
        assertEquals(activity.getString(R.string.click_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 2100 ms, the next back press counts as a first one again and does not finish; two
        // presses in a row then finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Exactly one of the four tab containers must be VISIBLE, and the other three GONE.
     */
    private static void assertOnlyShown(BaseActivity activity, int container) {
        for (int id : new int[]{ViewIds.homeTabContainer, ViewIds.dashboardTabContainer, ViewIds.favoritesTabContainer, ViewIds.notificationsTabContainer}) {
            assertEquals(id == container ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void interstitialOnSettingsOnlyStartsLoads() {
        // Remote config sets show_ad_destroy=false, so BaseAdActivity asks for the ad on creation.
        assertTrue(waitFor(() -> !Prefs.getString("app_link", "").isEmpty()));
        idle();
        // Logs are cleared after idling, so only the settings screen's ad attempts are counted.
        ShadowLog.clear();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The interstitial cannot load in the test, so the test waits for the AdHelper log that
        // starts with "Interstitial adMob failed".
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("AdHelper").stream().anyMatch(l -> l.msg.startsWith("Interstitial adMob failed"))));
        // last_time stays at 0 after the failed load.
        assertEquals(0L, Prefs.getLong("last_time", 0L));
        // The failed load starts no activity.
        assertNull(shadowOf(settings.get()).getNextStartedActivity());
        // The settings screen is shut down through its full lifecycle.
        settings.pause().stop().destroy();
    }
}
