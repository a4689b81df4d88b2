/*
 * Drives DetailActivity under Robolectric. Each test first writes one DataMovieTVEntity row into
 * the local MovieDao, then opens the activity with that same row as its "data" extra. It then
 * polls with waitUntil until the screen, the latest toast or the stored row reaches the expected
 * state. Ids 9001 and 9002 are ones the tests expect the server not to know, so their fetch fails.
 */
package com.belvelin.jetmovie.ui.detail;

import static com.belvelin.jetmovie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import app.data.local.dao.MovieDao;

import com.belvelin.jetmovie.TestSupport;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The detail screen of a stored movie or show: its texts, its trailer and its favourite action.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * The DAO of the app's repository, which startApp sets up fresh for each test. Tests write
     * rows through it and read them back.
     */
    private MovieDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
        dao = TestSupport.repository().local.movieDao;
    }

    /**
     * Stores the row, then launches the activity with it, so the activity finds the row already in
     * the database.
     */
    private DetailActivity open(DataMovieTVEntity stored) throws InterruptedException {
        // The insert runs on a thread of its own, off the test's main thread. The join below waits
        // for that write to finish before the activity starts.
        Thread write = new Thread(() -> dao.insertMovies(Collections.singletonList(stored)));
        write.start();
        write.join();
        Intent intent = new Intent(TestSupport.context(), DetailActivity.class).putExtra("data", stored);
        // setup() moves the activity through create, start and resume, so its first loads are
        // already running when this returns.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static DataMovieTVEntity row(String id, String mediaType, String title, String name, String overview) {
        // Every row shares the same poster, backdrop, 7.5 rating and "Drama" genre, and starts as
        // not favourite. Tests vary only the id, the media type and the title, name and overview
        // texts.
        return new DataMovieTVEntity(id, "/p.jpg", title, 7.5, "Drama", name, mediaType, "/b.jpg", overview, false);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void movieRowWithoutTextIsShownAfterItsFetch() throws Exception {
        // With an empty title and overview and a null name, the expected texts can come only from
        // the fetched detail. The shimmer being GONE shows that loading ended.
        DetailActivity activity = open(row("1000", "movie", "", null, ""));
        waitUntil(() -> text(activity.binding.content.title).equals("Iron Harbor"));
        assertTrue(text(activity.binding.content.overview).startsWith("Iron Harbor:"));
        assertEquals("Comedy, Adventure", text(activity.binding.content.genres));
        assertEquals(android.view.View.GONE, activity.binding.shimmer.getVisibility());
    }

    @Test
    public void itemsTheServerDoesNotKnowEndInTheFailureToast() throws Exception {
        // The toast's prefix tells the movie path from the tv path. The second wait passes only
        // once the tv failure has replaced the movie one as the latest toast.
        open(row("9001", "movie", "", null, ""));
        waitUntil(() -> "DetailMovie: Failed Load Detail".equals(ShadowToast.getTextOfLatestToast()));
        open(row("9002", "tv", null, "", ""));
        waitUntil(() -> "DetailTV: Failed Load Detail".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tvShowIsShownByItsName() throws Exception {
        // The stored name and overview are expected on screen unchanged, and the stored rating as
        // the text "7.5".
        DetailActivity activity = open(row("2001", "tv", null, "Stored Show", "Stored overview"));
        waitUntil(() -> text(activity.binding.content.title).equals("Stored Show"));
        assertEquals("Stored overview", text(activity.binding.content.overview));
        assertEquals("7.5", text(activity.binding.content.rating));
    }

    @Test
    public void trailerIsTheFirstVideoOrTheFallback() throws Exception {
        // Item 1000 is expected to have videos, so the trailer embeds the first video's key. Item
        // 1002 is expected to have none, so the trailer loads a fixed fallback embed.
        DetailActivity withVideos = open(row("1000", "movie", "Iron Harbor", null, "x"));
        waitUntil(() -> "vid0000A".equals(withVideos.videoKey));
        assertEquals("https://www.youtube.com/embed/vid0000A", shadowOf(withVideos.binding.content.trailer).getLastLoadedUrl());

        DetailActivity withoutVideos = open(row("1002", "movie", "Paper Lanterns", null, "x"));
        waitUntil(() -> "https://www.youtube.com/embed/6vdMiG_syOE".equals(shadowOf(withoutVideos.binding.content.trailer).getLastLoadedUrl()));
    }

    @Test
    public void favouriteActionFlipsTheItemAndShowsIt() throws Exception {
        DetailActivity activity = open(row("2003", "tv", null, "Blue Static", "x"));
        waitUntil(() -> text(activity.binding.content.title).equals("Blue Static"));
        shadowOf(activity).clickMenuItem(com.belvelin.jetmovie.R.id.action_favorite);
        // Observing forever makes the LiveData emit without a lifecycle owner. Each emitted row
        // goes into latest so waitUntil can poll the stored favourite flag.
        LiveData<DataMovieTVEntity> stored = dao.getMovieById("2003");
        DataMovieTVEntity[] latest = new DataMovieTVEntity[1];
        stored.observeForever(value -> latest[0] = value);
        waitUntil(() -> latest[0] != null && latest[0].isFavorite());
        waitUntil(() -> activity.binding.toolbar.getMenu().findItem(com.belvelin.jetmovie.R.id.action_favorite).isChecked());

        // A second click must clear both the stored flag and the menu item's checked state.
        shadowOf(activity).clickMenuItem(com.belvelin.jetmovie.R.id.action_favorite);
        waitUntil(() -> !latest[0].isFavorite() && !activity.binding.toolbar.getMenu().findItem(com.belvelin.jetmovie.R.id.action_favorite).isChecked());
    }
}
