/*
 * Drives the real app from a plain JUnit run: `startServer` may start a local `MemeServer` before
 * any test, and the one test builds the splash activity, waits for it to start another activity,
 * then builds that activity from the captured intent. The main looper only moves forward when
 * `waitFor` idles it, so every wait is a loop of idling and checking. `texts` walks view trees to
 * print what the screen shows.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bradevex.memer.ViewIds;
import com.bradevex.memer.commons.BaseActivity;
import com.bradevex.memer.commons.BaseGridFragment;
import com.bradevex.memer.data.model.Meme;
import com.bradevex.memer.ui.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.MemeServer;

/**
 * The host's part of a start: the stand-in server, then Robolectric creates the app and its splash
 * screen, follows it to the tabs and prints what the Recent tab shows.
 * Run with {@code mvn -B test -Dtest=StartApp}; add {@code -Dserver=off} to start without the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Stays null when the "server" property is "off", which is why `stopServer` checks it.
     */
    private static MemeServer server;

    @BeforeClass
    public static void startServer() {
        if (!"off".equals(System.getProperty("server"))) {
            // The port comes from the "port" system property and is 8080 when that property is
            // unset.
            server = MemeServer.start(Integer.getInteger("port", 8080));
            // Set before any test method runs, so the app created by Robolectric already sees the
            // server's remote-config address.
            System.setProperty("remoteconfig.url", server.url() + "remote-config");
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polling uses `peekNextStartedActivity`, which leaves the intent in place;
        // `getNextStartedActivity` then takes it. If nothing is started within the wait, `next` is
        // null.
        Intent next = waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null)
                ? shadowOf(splash).getNextStartedActivity() : null;
        if (next == null) {
            // When the splash never moves on, the content view's text is printed and the test
            // returns without failing.
            View bar = splash.findViewById(android.R.id.content);
            System.out.println("Splash stays: " + texts(bar));
            return;
        }
        // Building from the splash's own intent hands its extras to the new activity.
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
        // The fragment is looked up by the tag `String.valueOf(tab id)`, the same tag form
        // `TabManager` gives its fragments.
        BaseGridFragment recent = (BaseGridFragment) base.getFragmentManager()
                .findFragmentByTag(String.valueOf(ViewIds.homeTab));
        // The result is not checked: if the list is still empty after the wait, the test goes on
        // and prints zero items.
        waitFor(() -> !recent.getItems().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + base.getTitle());
        System.out.println("Tabs: " + texts(base.findViewById(ViewIds.bottomNavigationView)));
        // The grid is taken as the first child of the `memeListRecycler` view, and the cast fails
        // if that child is not an `AbsListView`.
        AbsListView grid = (AbsListView) ((ViewGroup) recent.getView().findViewById(ViewIds.memeListRecycler)).getChildAt(0);
        List<Meme> items = recent.getItems();
        System.out.println("Recent, " + items.size() + " loaded, shown:");
        // Rows run over the visible positions but stop at the list size. For example, visible 0 to
        // 5 with four items prints rows 0 to 3. A null entry prints as an ad slot.
        for (int i = grid.getFirstVisiblePosition(); i <= grid.getLastVisiblePosition() && i < items.size(); i++) {
            Meme meme = items.get(i);
            System.out.println(meme == null ? "  [ad slot]"
                    : "  #" + meme.getId() + " " + meme.getCategory() + ", " + meme.getUpVotes() + " up-votes, " + meme.getSmallUrl());
        }
    }

    // Runs the main looper until the condition holds, for up to ten seconds.
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the looper before checking, so a condition that is already true returns
        // after one idle with no sleep.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Depth first: a `TextView` gives its own text, a `ViewGroup` joins its children's non-empty
     * texts with " | ", and any other view gives "". For example, children "Recent", "" and
     * "Trending" give "Recent | Trending".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    all.append(all.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return all.toString();
    }
}
