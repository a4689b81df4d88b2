/*
 * Starts MainActivity on a fresh app for each test and checks its Home tab through its views and
 * adapters. It covers genre loading, tab switching and titles, the trending slides' text and
 * rating, the poster images, and the detail intent sent by a click. Lists are read only once
 * waitUntil has seen child views, since their data arrives from the network and the database off
 * the main thread. shownFragment returns the NavHostFragment's primary navigation fragment, which
 * is the tab's fragment.
 */
package com.belvelin.jetmovie.ui;

import static com.belvelin.jetmovie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelin.jetmovie.R;
import com.belvelin.jetmovie.TestSupport;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;
import com.belvelin.jetmovie.ui.home.PopularFragment;
import com.belvelin.jetmovie.ui.watchlist.WatchListFragment;
import com.belvelin.jetmovie.utils.DataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen and its Home tab: genres, navigation, the trending slides and popular posters,
 * and opening an item's detail from them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shownFragment() {
        // Works only while the nav host sits in R.id.nav_host_fragment; otherwise the cast or the
        // call throws.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView listWithItems(int id) {
        // Waits for at least one laid-out child, not for the whole list.
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void loadsBothGenreListsAndSwitchesTabs() {
        // Both genre lists, appended as they arrive, give 9 entries.
        waitUntil(() -> DataHelper.genres.size() == 9);
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        assertTrue(shownFragment() instanceof PopularFragment);
        // At a top-level tab there is nothing to go up to: the fallback listener answers.
        assertFalse(activity.onSupportNavigateUp());

        // Selecting the item drives navigation; the fragment transaction runs on the looper, hence
        // the wait.
        activity.binding.bottomNav.setSelectedItemId(R.id.navigation_watchlist);
        waitUntil(() -> shownFragment() instanceof WatchListFragment);
        assertEquals(R.id.navigation_watchlist, activity.navController.getCurrentDestination().getId());
        assertEquals("Watchlist", activity.getSupportActionBar().getTitle().toString());

        activity.binding.bottomNav.setSelectedItemId(R.id.navigation_home);
        waitUntil(() -> shownFragment() instanceof PopularFragment);
    }

    @Test
    public void homeShowsSlidesWithTitleGenreAndRating() {
        PopularFragment home = (PopularFragment) shownFragment();
        RecyclerView slides = listWithItems(R.id.rv_trending);
        View slide = slides.getChildAt(0);
        DataMovieTVEntity item = home.trendingAdapter.getCurrentList().get(slides.getChildAdapterPosition(slide));
        // Tv items carry a name and movies a title, so the slide shows the name when there is one.
        String title = item.getName() != null ? item.getName() : item.getTitle();
        assertEquals(title, ((TextView) slide.findViewById(R.id.tv_titleFeatured)).getText().toString());
        // Only the text before the first comma is shown, so "Comedy, Adventure" appears as
        // "Comedy".
        assertEquals(item.getGenre().split(",")[0], ((TextView) slide.findViewById(R.id.tv_genreFeatured)).getText().toString());
        // The rating text is String.valueOf(vote): 6.8 shows as "6.8"; the bar's stars must match
        // within 0.1.
        assertEquals(String.valueOf(item.getVote()), ((TextView) slide.findViewById(R.id.tv_ratingFeatured)).getText().toString());
        assertEquals(item.getVote().floatValue(), ((android.widget.RatingBar) slide.findViewById(R.id.rb_ratingFeatured)).getRating(), 0.1f);

        RecyclerView posters = listWithItems(R.id.rv_popular);
        assertTrue(posters.findViewHolderForAdapterPosition(0) != null);
        // At least one full page of 10 popular items has reached the adapter.
        assertTrue(home.popularAdapter.getItemCount() >= 10);
    }

    @Test
    public void postersShowTheImageHostsImagesAndTheBrokenImageForAMissingOne() {
        PopularFragment home = (PopularFragment) shownFragment();
        RecyclerView posters = listWithItems(R.id.rv_popular);
        ImageView first = posterImage(posters, 0);
        // Waits until Glide has set a bitmap, not the placeholder.
        waitUntil(() -> first.getDrawable() instanceof BitmapDrawable);
        Bitmap served = BitmapFactory.decodeFile("stubs/tmdb/images" + home.popularAdapter.getCurrentList().get(0).getImagePath());
        Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // The served file's corner colour is compared with the shown bitmap's centre colour, so
        // the check does not depend on the shown bitmap's size.
        assertEquals(served.getPixel(0, 0), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // The catalog's one poster that stubs/tmdb/images leaves out.
        int missing = 0;
        // Walks the current list to the position of that poster; if it were missing from the list,
        // get would throw.
        while (!home.popularAdapter.getCurrentList().get(missing).getImagePath().equals("/low-tide-poster.png")) {
            missing++;
        }
        // posterImage needs the holder at that position to be laid out, or
        // findViewHolderForAdapterPosition returns null.
        ImageView broken = posterImage(posters, missing);
        Drawable.ConstantState brokenImage = activity.getDrawable(R.drawable.ic_broken_image).getConstantState();
        // Drawables made from the same resource share a constant state, so this sees the error
        // drawable whatever its bounds.
        waitUntil(() -> brokenImage.equals(broken.getDrawable().getConstantState()));
    }

    private static ImageView posterImage(RecyclerView posters, int position) {
        return posters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_posterFilm_item_home);
    }

    @Test
    public void slideAndPosterOpenTheirItemsDetail() {
        PopularFragment home = (PopularFragment) shownFragment();
        RecyclerView slides = listWithItems(R.id.rv_trending);
        slides.getChildAt(0).performClick();
        // The item is matched by the clicked child's adapter position, not by its index among the
        // children.
        assertOpensDetailOf(home.trendingAdapter.getCurrentList().get(slides.getChildAdapterPosition(slides.getChildAt(0))));

        RecyclerView posters = listWithItems(R.id.rv_popular);
        posters.getChildAt(1).performClick();
        assertOpensDetailOf(home.popularAdapter.getCurrentList().get(posters.getChildAdapterPosition(posters.getChildAt(1))));
    }

    private void assertOpensDetailOf(DataMovieTVEntity item) {
        // getNextStartedActivity takes the intent off the queue, so each check reads the intent
        // from the click just before it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked item must travel whole under the "data" extra; equals compares it with the
        // adapter's item.
        assertEquals(item, intent.getParcelableExtra("data"));
    }
}
