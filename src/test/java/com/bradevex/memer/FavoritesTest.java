/*
 * Checks the Favourites tab against likes made on the full image screen: with nothing liked it
 * shows the no-favourites layout, one like puts that meme in the tab's items and grid and hides
 * the layout, and a second tap on the same button removes the meme and brings the layout back.
 * FullImageTest's helpers build the meme and open the screen.
 */
package com.bradevex.memer;

import static com.bradevex.memer.AppHost.findText;
import static com.bradevex.memer.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bradevex.memer.commons.BaseActivity;
import com.bradevex.memer.commons.BaseGridFragment;
import com.bradevex.memer.data.model.Meme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 6: the Favourites tab shows the memes saved by liking, or "no favourites". */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends AppHost {
    @Test
    public void likedMemeShowsInFavouritesElseNoFavourites() {
        AppHost.useServer();
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        base.findViewById(ViewIds.favoritesTab).performClick();
        AppHost.idle();
        // Each tab's fragment is registered under its tab id as a string tag.
        BaseGridFragment favourites = (BaseGridFragment) base.getFragmentManager().findFragmentByTag(String.valueOf(ViewIds.favoritesTab));
        View empty = favourites.getView().findViewById(ViewIds.no_fav_layout);
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertNotNull(findText(empty, base.getString(R.string.no_favourites)));

        Meme meme = FullImageTest.meme(12);
        // Meme 12 is opened alone at position 0; its page's upVote view is the like button.
        View like = FullImageTest.page(FullImageTest.open(0, meme)).getView().findViewById(R.id.upVote);
        like.performClick();
        // The tab's items must equal exactly that one meme, not merely contain it.
        assertTrue(waitFor(() -> favourites.getItems().equals(List.of(meme))));
        assertEquals(View.GONE, empty.getVisibility());
        // The recycler's first child is the grid whose rows are counted.
        ViewGroup grid = (ViewGroup) ((ViewGroup) favourites.getView().findViewById(ViewIds.memeListRecycler)).getChildAt(0);
        assertTrue(waitFor(() -> grid.getChildCount() == 1));

        like.performClick(); // unliked: the last favourite goes, and so does its row
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(favourites.getItems().isEmpty());
        assertTrue(waitFor(() -> grid.getChildCount() == 0));
    }
}
