/*
 * Checks the favourites store on the database obtained through koin. One test saves and removes
 * through MemeLocalSource and reads the counts back through MemeDao. The other collects the DAO's
 * getAllMemes flow on an IO coroutine while the test thread inserts and deletes rows, then polls
 * with waitFor until the expected list arrives. Rows come from meme(): the tag picks the URLs and
 * the id picks the row.
 */
package com.bradevex.memer;

import static com.bradevex.memer.AppHost.waitFor;
import static com.bradevex.memer.FullImageTest.koin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevex.memer.api.MemeLocalSource;
import com.bradevex.memer.data.dao.MemeDao;
import com.bradevex.memer.data.model.Meme;
import com.bradevex.memer.database.local.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/** The favourites store: LocalMemeSource and MemeDaoImpl on the app's own Room database. */
@RunWith(RobolectricTestRunner.class)
public class LocalMemesTest {
    @Test
    public void localSourceSaveInsertsAndRemoveDeletes() {
        MemeLocalSource local = koin(MemeLocalSource.class);
        MemeDao dao = koin(MyDatabase.class).memeDao();
        local.saveMeme(meme(3, "a"));
        assertEquals(1, dao.countBySmallUrl("s-a"));
        assertEquals(1, local.countBySmallUrl("s-a"));
        local.removeMeme(meme(3, "a"));
        assertEquals(0, dao.countBySmallUrl("s-a"));
    }

    @Test
    public void daoReplacesSameIdDeletesByIdAndFlowEmitsNewestFirst() {
        MemeDao dao = koin(MyDatabase.class).memeDao();
        // Copy-on-write because the collector appends on an IO thread while waitFor reads the list
        // on the test thread.
        List<List<Meme>> seen = new CopyOnWriteArrayList<>();
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, done) -> dao.getAllMemes().collect((memes, c) -> {
                    seen.add(memes);
                    return Unit.INSTANCE;
                }, done));
        try {
            // The flow's first emission is the empty table, before any insert.
            assertTrue(waitFor(() -> seen.size() == 1 && seen.get(0).isEmpty()));
            dao.insert(meme(5, "a"));
            dao.insert(meme(7, "b"));
            assertTrue(waitFor(() -> last(seen).equals(List.of(meme(7, "b"), meme(5, "a")))));
            // The same id 5 with new URLs replaces the row instead of adding one, so s-a drops to
            // 0 and s-c is 1. The row also stays after id 7 though it was inserted last, so the
            // order follows the id-derived values meme() sets, not insert time.
            dao.insert(meme(5, "c"));
            assertTrue(waitFor(() -> last(seen).equals(List.of(meme(7, "b"), meme(5, "c")))));
            assertEquals(0, dao.countBySmallUrl("s-a"));
            assertEquals(1, dao.countBySmallUrl("s-c"));
            // Only the id matches the stored row and the URLs differ, yet the row goes, so delete
            // matches by id.
            dao.delete(meme(5, "other"));
            assertTrue(waitFor(() -> last(seen).equals(List.of(meme(7, "b")))));
        } finally {
            // The collector runs in GlobalScope and would outlive the test unless it is cancelled
            // here. The cast selects the cancel overload that takes a CancellationException.
            job.cancel((CancellationException) null);
        }
    }

    private static List<Meme> last(List<List<Meme>> seen) {
        return seen.get(seen.size() - 1);
    }

    private static Meme meme(int id, String tag) {
        return new Meme(id, "funny", "admin", "c", "l-" + tag, "s-" + tag, id, "u", 0);
    }
}
