/*
 * Tests two MemesViewModel rules without any screen: the first recent page is asked from the top
 * whatever last_id is stored, and insertAdSlots puts a null ad slot before each twentieth meme.
 * Each test builds a fresh view model through RecentViewModelInit, the same way the grids get
 * theirs.
 */
package com.bradevex.memer;

import static com.bradevex.memer.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevex.memer.api.Resource;
import com.bradevex.memer.data.model.Meme;
import com.bradevex.memer.ui.viewmodel.MemesViewModel;
import com.bradevex.memer.ui.views.RecentViewModelInit;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.parameter.ParameterListKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The rules under the grids: paging from the stored last_id and the ad slots between memes. */
@RunWith(RobolectricTestRunner.class)
public class GridRulesTest extends AppHost {
    @Before
    public void setUp() {
        AppHost.useServer();
    }

    /** A new view model as the grids get one: from the app's Koin container. */
    private static MemesViewModel viewModel() {
        // RecentViewModelInit is invoked with the application, an empty string, null and an empty
        // parameter definition, and its result is cast to MemesViewModel.
        return (MemesViewModel) new RecentViewModelInit(RuntimeEnvironment.getApplication(), "", null, ParameterListKt.emptyParameterDefinition()).invoke();
    }

    @Test
    public void firstPageAsksFromTheTopWhateverLastIdIsStored() {
        // As after paging, e.g. when a recreated Recent tab loads its first page again.
        Prefs.putInt("last_id", 51);
        MemesViewModel viewModel = viewModel();
        // Page 1 is asked for even though last_id is 51.
        viewModel.fetchRecentMemes(1);
        // The test waits for a Success value, since the fetch completes asynchronously.
        assertTrue(waitFor(() -> viewModel.getRecentMemes().getValue() instanceof Resource.Success));
        List<Meme> first = ((Resource.Success<List<Meme>>) viewModel.getRecentMemes().getValue()).getData();
        assertEquals(40, first.size());
        assertEquals(90, first.get(0).getId());
        // The page holds 40 memes from id 90 down to 51, the same range GridTabsTest sees first.
        assertEquals(51, first.get(39).getId());
    }

    /**
     * Null ad slots map to null so their positions are kept, unlike GridTabsTest.ids, which drops
     * them.
     */
    private static List<Integer> ids(List<Meme> slots) {
        return slots.stream().map(m -> m == null ? null : m.getId()).collect(Collectors.toList());
    }

    @Test
    public void insertAdSlotsPutsNullBeforeEveryTwentiethMeme() {
        List<Meme> memes = new ArrayList<>();
        List<Integer> expected = new ArrayList<>();
        for (int id = 1; id <= 45; id++) {
            memes.add(new Meme(id, "funny", "admin", "c", "l" + id, "s" + id, 0, "u", 0));
            // For 45 memes the slots fall before id 21 and id 41, that is after 20 and after 40
            // memes, giving 47 entries.
            if (id == 21 || id == 41) {
                expected.add(null);
            }
            expected.add(id);
        }
        MemesViewModel viewModel = viewModel();
        assertEquals(expected, ids(viewModel.insertAdSlots(memes)));
        // 19 memes stay below the first slot position, so none is added.
        assertEquals(expected.subList(0, 19), ids(viewModel.insertAdSlots(memes.subList(0, 19))));
        // An empty list comes back empty.
        assertEquals(Collections.emptyList(), viewModel.insertAdSlots(Collections.emptyList()));
    }
}
