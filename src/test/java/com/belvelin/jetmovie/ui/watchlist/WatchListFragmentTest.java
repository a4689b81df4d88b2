/*
 * Drives the watch-list tab inside MainActivity under Robolectric. openWatchList can store one
 * favourite film first, then launches the activity, selects the watch-list entry of the bottom
 * navigation and waits until a WatchListFragment is shown. The tests cover the empty state,
 * opening the listed favourite's detail, and removal undone through the Snackbar.
 */
package com.belvelin.jetmovie.ui.watchlist;

import static com.belvelin.jetmovie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvelin.jetmovie.R;
import com.belvelin.jetmovie.TestSupport;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.MainActivity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WatchListFragmentTest {
    /**
     * Set by openWatchList and read by shown(). Each test launches a new activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
    }

    private WatchListFragment openWatchList(boolean withFavourite) throws InterruptedException {
        if (withFavourite) {
            // Stored with the favourite flag already true, so the watch list is expected to list
            // it without any click.
            DataMovieTVEntity film = new DataMovieTVEntity("1004", "/p.jpg", "Salt and Cedar", 6.1, "Drama", null, "movie", "/b.jpg", "x", true);
            Thread write = new Thread(() -> TestSupport.repository().local.movieDao.insertMovies(Collections.singletonList(film)));
            write.start();
            write.join();
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The switch to the watch list is not assumed to be done when this call returns. The wait
        // below polls until the host reports the fragment.
        activity.binding.bottomNav.setSelectedItemId(R.id.navigation_watchlist);
        waitUntil(() -> shown() instanceof WatchListFragment);
        return (WatchListFragment) shown();
    }

    private Fragment shown() {
        // The fragment in nav_host_fragment keeps the shown destination as the primary navigation
        // fragment of its child manager. That value is null until one is set, which the instanceof
        // check tolerates.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void noFavouritesShowsTheEmptyImageAndText() throws Exception {
        WatchListFragment fragment = openWatchList(false);
        waitUntil(() -> fragment.binding.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.binding.image.getVisibility());
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void favouriteIsListedAndOpensItsDetail() throws Exception {
        WatchListFragment fragment = openWatchList(true);
        // getChildCount counts rows laid out in the RecyclerView, so this waits until the row is
        // bound and clickable, not just present in the adapter.
        waitUntil(() -> fragment.binding.recycler.getChildCount() == 1);
        assertEquals(View.GONE, fragment.binding.emptyText.getVisibility());
        fragment.binding.recycler.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it. The intent must name
        // DetailActivity and carry the clicked film as its "data" Parcelable.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Salt and Cedar", ((DataMovieTVEntity) intent.getParcelableExtra("data")).getTitle());
    }

    @Test
    public void removedFilmIsPutBackByUndo() throws Exception {
        WatchListFragment fragment = openWatchList(true);
        waitUntil(() -> fragment.adapter.getItemCount() == 1);
        // removeFilm hands back the Snackbar it shows, which gives the test its action button. The
        // removal is expected to empty the list and bring back the empty text.
        Snackbar snackbar = fragment.removeFilm((DataMovieTVEntity) fragment.adapter.getCurrentList().get(0));
        waitUntil(() -> fragment.adapter.getItemCount() == 0 && fragment.binding.emptyText.getVisibility() == View.VISIBLE);
        snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> fragment.adapter.getItemCount() == 1);
        // After undo, the film is listed again and is still marked favourite.
        assertEquals(true, ((DataMovieTVEntity) fragment.adapter.getCurrentList().get(0)).isFavorite());
    }
}
