/*
 * Drives meme creation in Robolectric against the test server: from the main screen's add button
 * to the templates screen, its category tabs and template grid, a gallery pick, and the editor.
 * The first test follows one intent chain, building each next activity from the intent the one
 * before it started. It also checks that a picked picture, copied into the app's files, opens the
 * editor only once, and that a templates screen opened later ignores it. The second test drives
 * the editor alone: typed text mirrors into the overlay, save writes a bitmap to external storage
 * once permission is granted, and upload stores a file on the server plus a Firestore document.
 * Both tests first reset the companion's file LiveData and the editor's active flag, because these
 * statics carry over from one test to the next.
 */
package com.bradevex.memer;

import static com.bradevex.memer.AppHost.findText;
import static com.bradevex.memer.AppHost.server;
import static com.bradevex.memer.AppHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradevex.memer.commons.BaseActivity;
import com.bradevex.memer.ui.adapter.TemplateAdapter;
import com.bradevex.memer.ui.addmemes.CreateMemeActivity;
import com.bradevex.memer.ui.addmemes.TemplatesActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

/** Job 7: the + button, the template tabs, a tapped template or a picked picture, then the editor. */
@RunWith(RobolectricTestRunner.class)
public class CreateMemeTest extends AppHost {
    @Before
    public void setUp() {
        AppHost.useServer();
        // A File left here by an earlier test would reach the template pages as soon as they
        // observe this LiveData, so it is cleared before any screen is built.
        TemplatesActivity.Companion.getFileLiveData().setValue(null);
        CreateMemeActivity.Companion.setActive(false);
    }

    @Test
    public void plusOpensTemplatesWhoseTemplateOrPickedPictureOpensEditor() throws Exception {
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so each next screen is
        // built by hand from the recorded intent.
        base.findViewById(ViewIds.add_memes).performClick();
        Intent next = shadowOf(base).getNextStartedActivity();
        assertEquals(TemplatesActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the templates screen can be destroyed before the second pass
        // and its pages stop observing.
        ActivityController<TemplatesActivity> controller = Robolectric.buildActivity(TemplatesActivity.class, next).setup();
        Activity templates = controller.get();
        View tabs = templates.findViewById(R.id.viewpagerTab);
        // The five tab titles must all be present; passing the title as the message names any tab
        // that is missing.
        for (String title : new String[]{"My memes", "Funny", "Movies", "Animals", "Sports"}) {
            assertNotNull(title, findText(tabs, title));
        }
        findText(tabs, "Funny").performClick();
        RecyclerView recycler = templates.findViewById(R.id.recycler_view); // page 1, Funny
        assertTrue(recycler.isShown());
        // The adapter's private templates field is read by reflection to see exactly which preview
        // URLs it was given.
        Field templateUrls = TemplateAdapter.class.getDeclaredField("templates");
        templateUrls.setAccessible(true);
        List<?> urls = (List<?>) templateUrls.get(recycler.getAdapter());
        assertEquals(12, urls.size());
        // The twelfth preview (index 11) is funny_12 under the compressed/ folder of
        // BASE_MEME_URL.
        assertEquals(templates.getString(R.string.BASE_MEME_URL) + "compressed/funny/funny_12.jpg", urls.get(11));
        // The recycler's first child is the grid that holds the previews; waitFor polls until at
        // least two cells are laid out, so index 1 exists.
        ViewGroup grid = (ViewGroup) recycler.getChildAt(0);
        assertTrue(waitFor(() -> grid.getChildCount() > 1));
        grid.getChildAt(1).performClick();
        Intent editor = shadowOf(templates).getNextStartedActivity();
        assertEquals(CreateMemeActivity.class.getName(), editor.getComponent().getClassName());
        // Tapping the second preview (index 1) passes the full-size funny/funny_2.jpg, without the
        // compressed/ prefix the previews use.
        assertEquals(templates.getString(R.string.BASE_MEME_URL) + "funny/funny_2.jpg", editor.getStringExtra("image"));
        findText(tabs, "Sports").performClick(); // Funny's view goes, and comes back with its 12 previews
        findText(tabs, "Funny").performClick();
        ViewPager pager = templates.findViewById(R.id.viewpager);
        // Item 1 of the pager is the Funny page; its view was rebuilt by the round trip through
        // Sports and must hold all 12 previews again.
        View funny = pager.getAdapter().getItem(1).getView();
        assertEquals(12, ((List<?>) templateUrls.get(((RecyclerView) funny.findViewById(R.id.recycler_view)).getAdapter())).size());

        templates.findViewById(R.id.gallery).performClick();
        Intent chooser = shadowOf(templates).getNextStartedActivityForResult().intent;
        // The gallery button starts a chooser for a result; the actual pick request is the
        // ACTION_PICK intent wrapped in EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri uri = Uri.parse("content://media/picked/1");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // A 64 x 48 JPEG is registered for a content URI, so the app can read the picture through
        // the shadow content resolver.
        Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        shadowOf(templates.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture.toByteArray()));
        shadowOf(templates).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        // Idling lets the copy finish before the editor intent is read.
        AppHost.idle();
        editor = shadowOf(templates).getNextStartedActivity();
        File copy = new File(editor.getStringExtra("image"));
        // The copy lands in a "Daily Memes" folder under the app's files dir, and a decoded height
        // of 48 shows the whole picture came through.
        assertEquals(new File(templates.getFilesDir(), "Daily Memes"), copy.getParentFile());
        assertEquals(48, BitmapFactory.decodeFile(copy.getPath()).getHeight());
        shadowOf(templates).clearNextStartedActivities();
        TemplatesActivity.Companion.getFileLiveData().setValue(copy);
        // Posting the same copy to the static LiveData again, while the screen still observes it,
        // starts no second editor.
        assertNull(shadowOf(templates).getNextStartedActivity());
        // The editor is built from the recorded intent and destroyed at once, so its static active
        // flag is reset through its own lifecycle.
        Robolectric.buildActivity(CreateMemeActivity.class, editor).setup().destroy();
        controller.destroy(); // else its pages keep observing the static fileLiveData

        base.findViewById(ViewIds.add_memes).performClick(); // Templates again: the old picture opens no editor
        controller = Robolectric.buildActivity(TemplatesActivity.class, shadowOf(base).getNextStartedActivity()).setup();
        // Idling runs any pending observer callbacks before checking that nothing was started.
        AppHost.idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.destroy();
    }

    @Test
    public void editorShowsTextSavesAndUploads() throws Exception {
        // The editor loads its background from the test server's funny_1 template.
        Intent intent = new Intent().putExtra("image", server.url() + "templates/funny/funny_1.jpg");
        CreateMemeActivity editor = Robolectric.buildActivity(CreateMemeActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.top_text_edit)).setText("TOP");
        ((EditText) editor.findViewById(R.id.bottom_text_edit)).setText("BOTTOM");
        TextView top = editor.findViewById(R.id.top_text), bottom = editor.findViewById(R.id.bottom_text);
        // Text typed into both EditTexts is mirrored at once into the top and bottom overlay
        // TextViews.
        assertEquals("TOP BOTTOM", top.getText() + " " + bottom.getText());
        editor.findViewById(R.id.text_color).performClick();
        // The text colour button turns the bottom caption black.
        assertEquals(Color.BLACK, bottom.getCurrentTextColor());

        editor.findViewById(R.id.saveToGallery).performClick();
        // Without the permission, the first save only requests WRITE_EXTERNAL_STORAGE and shows no
        // dialog.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(editor).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        File created = new File(Environment.getExternalStorageDirectory(), "Daily Memes/created");
        editor.findViewById(R.id.saveToGallery).performClick();
        // Passing null waits for any dialog at all; the message must be the meme_saved string.
        assertEquals(editor.getString(R.string.meme_saved), awaitDialog(null));
        File[] saved = created.listFiles();
        assertEquals(1, saved.length);
        // Exactly one file is written, and its width equals meme_layout's width, so the saved
        // bitmap is the rendered layout.
        assertEquals(editor.findViewById(R.id.meme_layout).getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        editor.findViewById(R.id.uploadMeme).performClick();
        // Passing the current latest dialog makes awaitDialog wait for a newer one, the upload's
        // own report.
        assertEquals(editor.getString(R.string.meme_uploaded), awaitDialog(ShadowAlertDialog.getLatestAlertDialog()));
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        // The upload's Firestore document is looked up in user-memes-latest by the contributorId
        // stored as current_user_id; idling runs the success listener.
        FirebaseFirestore.getInstance().collection("user-memes-latest")
                .whereEqualTo("contributorId", Prefs.getString("current_user_id", "")).get().addOnSuccessListener(s -> s.forEach(docs::add));
        AppHost.idle();
        assertEquals(1, docs.size());
        // A new upload is stored unapproved, with approved as the string "0".
        assertEquals("0", docs.get(0).get("approved"));
        String location = (String) docs.get(0).get("memeUrl");
        assertTrue(location.startsWith(server.url() + "uploads/"));
        // Uploading also writes a second file into the created folder; it is the one that is not
        // the earlier save.
        File uploaded = created.listFiles(f -> !f.equals(saved[0]))[0];
        try (InputStream in = new URL(location).openStream()) {
            // The bytes the server returns for memeUrl must equal that local file byte for byte.
            assertArrayEquals(Files.readAllBytes(uploaded.toPath()), in.readAllBytes());
        }
    }

    /**
     * Polls until the latest AlertDialog is a different object from before (null waits for the
     * first one), then returns its message; the test fails if waitFor gives up.
     */
    private static String awaitDialog(AlertDialog before) {
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
