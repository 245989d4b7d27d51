/*
 * Drives TemplatesActivity against Firestore documents that the tests write. meme() builds an
 * upload whose image sits on the local test server, and latest() and oldCollection() name the new
 * and old collections. grid(), pull() and approvalShown() read the list, simulate swipe-to-refresh
 * and open one upload's detail screen. One test checks that only the current user's uploads show
 * and that a fourth refresh is refused. The other checks that uploads move from the old collection
 * only on the first open.
 */
package com.bradevex.memer;

import static com.bradevex.memer.AppHost.server;
import static com.bradevex.memer.AppHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradevex.memer.ui.addmemes.MyMemeImageActivity;
import com.bradevex.memer.ui.addmemes.TemplatesActivity;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

/** Job 8: the first page of TemplatesActivity lists the user's uploads from Firestore. */
@RunWith(RobolectricTestRunner.class)
public class MyMemesTest extends AppHost {
    private String user;
    private ActivityController<TemplatesActivity> controller;

    @Before
    public void setUp() {
        AppHost.useServer();
        // fileLiveData is static, so a value left by an earlier test would reach this activity;
        // clearing it starts each test empty.
        TemplatesActivity.Companion.getFileLiveData().setValue(null);
        // Tests file documents under this id so they count as the user's own uploads.
        user = Prefs.getString("current_user_id", "");
    }

    /** A live TemplatesActivity keeps observing the static fileLiveData; end it for later tests. */
    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    private Activity open() {
        controller = Robolectric.buildActivity(TemplatesActivity.class).setup();
        return controller.get();
    }

    /** A document as CreateMemeActivity writes it. */
    private static Map<String, Object> meme(String id, String contributor, String approved) {
        return Map.of("id", id, "category", "userMemes", "contributorId", contributor, "created", id,
                "memeUrl", server.url() + "images/small/" + id + ".png", "upVotes", 0, "approved", approved);
    }

    private static CollectionReference latest() {
        return FirebaseFirestore.getInstance().collection("user-memes-latest");
    }

    private static AdapterView<?> grid(Activity templates) {
        // The list view is the first child of the memeListRecycler container, not the container
        // itself.
        return (AdapterView<?>) ((ViewGroup) templates.findViewById(ViewIds.memeListRecycler)).getChildAt(0);
    }

    private static void pull(SwipeRefreshLayout swipe) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y 10, then move and up at y 300: a 290-pixel downward drag. The wait below
            // lets the next assertion see the refreshed list.
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 300, 0));
        }
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
    }

    private String approvalShown(Activity templates, int position) {
        grid(templates).getChildAt(position).performClick();
        // The click only records the intent, so the detail screen is built from it by hand below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyMemeImageActivity.class.getName(), intent.getComponent().getClassName());
        Activity image = Robolectric.buildActivity(MyMemeImageActivity.class, intent).setup().get();
        return ((TextView) image.findViewById(ViewIds.approval_state)).getText().toString();
    }

    @Test
    public void listsOwnUploadsRefreshesThreeTimesAndShowsApproval() {
        latest().document().set(meme("101", user, "1"));
        latest().document().set(meme("102", "someone-else", "1"));
        Activity templates = open();
        // Only 101 counts, because 102 belongs to another contributor.
        assertTrue(waitFor(() -> grid(templates).getCount() == 1));
        SwipeRefreshLayout swipe = templates.findViewById(ViewIds.swipeRefresh);
        latest().document().set(meme("103", user, "0"));
        pull(swipe);
        // Upload 103 was written after the first load and appears only after this pull.
        assertEquals(2, grid(templates).getCount());
        pull(swipe);
        pull(swipe);
        assertNull(ShadowToast.getTextOfLatestToast());
        latest().document().set(meme("104", user, "0"));
        // The fourth pull in all shows try_later and does not load 104, so the count stays at 2.
        pull(swipe);
        AppHost.idle();
        assertEquals(templates.getString(R.string.try_later), ShadowToast.getTextOfLatestToast());
        assertEquals(2, grid(templates).getCount());

        // getCount is the adapter's size; getChildCount waits until both cells are laid out,
        // because approvalShown clicks a child view.
        assertTrue(waitFor(() -> grid(templates).getChildCount() == 2));
        // Position 0 is 101 with approved "1", and position 1 is 103 with approved "0".
        assertEquals(templates.getString(R.string.approved), approvalShown(templates, 0));
        assertEquals(templates.getString(R.string.waiting_approval), approvalShown(templates, 1));
    }

    @Test
    public void emptyLatestMovesOldCollectionOnce() {
        oldCollection(user).document().set(meme("201", user, "1"));
        Activity templates = open();
        assertTrue(waitFor(() -> grid(templates).getCount() == 1));
        assertTrue(Prefs.getBoolean("db_migration", false));
        // With latest empty for this user, opening copies 201 from the old collection and sets
        // db_migration.
        assertEquals(Map.of("201", server.url() + "images/small/201.png"), latestOf(user));

        controller.destroy();
        String other = user + "-2";
        Prefs.putString("current_user_id", other);
        oldCollection(other).document().set(meme("202", other, "1"));
        Activity again = open();
        // The second user's old document is not moved, because db_migration is already set, so the
        // empty-state layout shows.
        assertTrue(waitFor(() -> again.findViewById(ViewIds.no_upload_layout).isShown()));
        assertEquals(Map.of(), latestOf(other));
    }

    private static CollectionReference oldCollection(String user) {
        return FirebaseFirestore.getInstance().collection("user-memes").document(user).collection("memes");
    }

    private static Map<String, Object> latestOf(String user) {
        Map<String, Object> found = new HashMap<>();
        // The listener fills the map only when it runs, and the idle() below runs it before the
        // map is returned.
        latest().whereEqualTo("contributorId", user).get().addOnSuccessListener(s -> s.forEach(d -> found.put((String) d.get("id"), d.get("memeUrl"))));
        AppHost.idle();
        return found;
    }
}
