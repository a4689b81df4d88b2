/*
 * Runs each resource class of the repository against the local API server that TestSupport starts.
 * It checks both what is stored in the database and the states published to observers. setUp
 * resets the app's singletons, so every test gets a fresh repository and database through
 * ViewModelFactory. Tests subscribe with observeForever, record every value, and pump the main
 * looper with waitUntil until the expected one appears. Database inserts run on a separate thread.
 * The last test stops the server so that its network call fails.
 */
package app.movie.repository;

import static com.belvelin.jetmovie.TestSupport.repository;
import static com.belvelin.jetmovie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import app.data.local.dao.MovieDao;
import app.data.local.entity.VideoEntity;
import app.data.response.ApiResponse;
import app.data.response.GenreListCallback;
import app.data.response.MovieListCallback;
import app.data.response.RemoteDataSource;
import app.data.response.TvListCallback;
import app.glide.EspressoIdlingResource;
import app.state.DetailState;
import app.watchlist.WatchListViewModel;

import com.belvelin.jetmovie.TestSupport;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.data.source.local.entity.GenreEntity;
import com.belvelin.jetmovie.data.source.remote.StatusResponse;
import com.belvelin.jetmovie.data.source.remote.response.DataGenre;
import com.belvelin.jetmovie.data.source.remote.response.ResultsGenre;
import com.belvelin.jetmovie.data.source.remote.response.ResultsItem;
import com.belvelin.jetmovie.utils.DataHelper;
import com.belvelin.jetmovie.vo.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The data jobs through the app's own resources, as provideRepository joins them, against the
 * API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    /**
     * Taken from a fresh app in setUp, so no rows or cached states carry over from another test.
     */
    private MovieTvRepository repository;
    /**
     * The repository's own DAO, so rows inserted here are the ones the resources read.
     */
    private MovieDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
        repository = repository();
        dao = repository.local.movieDao;
    }

    /**
     * Records every value the LiveData publishes, in order. observeForever needs no lifecycle
     * owner, and the observer is not removed. The unchecked cast only lets callers name the data
     * type they expect.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<DetailState<T>> observe(LiveData<?> live) {
        List<DetailState<T>> states = new ArrayList<>();
        ((LiveData<DetailState<T>>) live).observeForever(states::add);
        return states;
    }

    /**
     * Waits until the latest recorded state is SUCCESS with non-null data, then returns that data.
     * A LOADING state, an ERROR state, or a SUCCESS state without data keeps it waiting, and
     * waitUntil fails after 15 seconds.
     */
    private static <T> T successData(LiveData<?> live) {
        List<DetailState<T>> states = observe(live);
        waitUntil(() -> !states.isEmpty() && last(states).status == Status.SUCCESS && last(states).data != null);
        return last(states).data;
    }

    /**
     * Throws on an empty list, so callers check isEmpty before it.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** Database writes may not run on the main thread. */
    private static void onDisk(Runnable write) throws InterruptedException {
        // The write runs on its own thread, and join blocks until it ends, so the row is stored
        // before the test goes on.
        Thread thread = new Thread(write);
        thread.start();
        thread.join();
    }

    /**
     * Empty strings in every text field except the id, the image paths and the media type. The
     * detail tests use such rows to see whether a resource fetches the item again.
     */
    private static DataMovieTVEntity rowWithoutText(String id, String mediaType) {
        return new DataMovieTVEntity(id, "/p.jpg", "", 1.0, "", "", mediaType, "/b.jpg", "", false);
    }

    /**
     * The trending list is fetched once, stored, and then paged from the database. The second row
     * is a tv item, so its name is set rather than its title.
     */
    @Test
    public void trendingListIsFetchedFromPageOneAndStored() {
        PagedList<DataMovieTVEntity> list = successData(new TrendingResource(repository, repository.appExecutors).result);
        // successData can return before the paged list has loaded all its rows, so the test waits
        // for all 10.
        waitUntil(() -> list.size() == 10);
        assertEquals("Iron Harbor", list.get(0).getTitle());
        assertEquals("Harbor Lights", list.get(1).getName());
        assertEquals("tv", list.get(1).getMedia_type());
    }

    /**
     * The popular list must come out with votes not rising from one row to the next; the loop
     * checks every adjacent pair, for example 7.1 then 6.8 passes.
     */
    @Test
    public void popularListIsPageTwoInVoteOrder() {
        PagedList<DataMovieTVEntity> list = successData(new PopularResource(repository, repository.appExecutors).result);
        waitUntil(() -> list.size() == 10);
        assertEquals("Low Tide", list.get(0).getName());
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i - 1).getVote() >= list.get(i).getVote());
        }
    }

    @Test
    public void genresAreStoredAndNameTheSavedRows() {
        // Both lists are asked for at once, as the main screen does: each fetches while the table
        // is empty.
        observe(new GenresResource(repository, "movie", repository.appExecutors).result);
        observe(new GenresResource(repository, "tv", repository.appExecutors).result);
        // DataHelper keeps both lists appended as they arrive: 9 entries in memory.
        waitUntil(() -> DataHelper.genres.size() == 9);
        List<List<GenreEntity>> stored = new ArrayList<>();
        dao.getGenres().observeForever(stored::add);
        // Comedy and Drama have one id in both lists.
        waitUntil(() -> !stored.isEmpty() && last(stored).size() == 7);
        PagedList<DataMovieTVEntity> list = successData(new TrendingResource(repository, repository.appExecutors).result);
        waitUntil(() -> list.size() == 10);
        // Genre ids are named in their stored order and joined by ", ", so the second id's name
        // follows the first.
        assertEquals("Comedy, Adventure", list.get(0).getGenre());
        assertEquals("Action & Adventure, Sci-Fi & Fantasy", list.get(1).getGenre());
    }

    /**
     * Both stored rows have no text, so each detail resource fetches its item by id and saves the
     * full row. The tv item is saved with a name and a null title.
     */
    @Test
    public void storedRowWithoutTextIsFetchedAgainById() throws Exception {
        onDisk(() -> dao.insertMovies(Arrays.asList(rowWithoutText("1000", "movie"), rowWithoutText("2001", "tv"))));
        DataMovieTVEntity movie = successData(new MovieDetailResource(repository, "1000", repository.appExecutors).result);
        assertEquals("Iron Harbor", movie.getTitle());
        assertTrue(movie.getOverview().startsWith("Iron Harbor:"));
        assertEquals("Comedy, Adventure", movie.getGenre());
        DataMovieTVEntity show = successData(new TvDetailResource(repository, "2001", repository.appExecutors).result);
        assertEquals("Harbor Lights", show.getName());
        assertEquals(null, show.getTitle());
    }

    /**
     * A stored row that already has a title is returned as it is; equals compares every field, so
     * nothing was overwritten by a fetch.
     */
    @Test
    public void storedRowWithTextIsNotFetched() throws Exception {
        DataMovieTVEntity stored = new DataMovieTVEntity("1000", "/p.jpg", "Kept title", 2.0, "", null, "movie", "/b.jpg", "Kept", false);
        onDisk(() -> dao.insertMovies(Collections.singletonList(stored)));
        assertEquals(stored, RepositoryTest.<DataMovieTVEntity>successData(new MovieDetailResource(repository, "1000", repository.appExecutors).result));
    }

    /**
     * Each video is saved with the id of the item it belongs to, and the list keeps the order of
     * the reply.
     */
    @Test
    public void videosAreStoredUnderTheItemsId() {
        List<VideoEntity> videos = successData(new VideosResource(repository, "2001", "tv", repository.appExecutors).result);
        assertEquals(Arrays.asList(new VideoEntity("2001", "vid0001A"), new VideoEntity("2001", "vid0001B")), videos);
    }

    /**
     * The favourites list starts empty. The first toggle stores the flag as true, so the list
     * holds one row. Toggling the row as read back, with its flag true, empties the list again.
     */
    @Test
    public void favouriteFlipIsWrittenAndListed() throws Exception {
        DataMovieTVEntity film = new DataMovieTVEntity("1000", "/p.jpg", "Iron Harbor", 6.8, "Action", null, "movie", "/b.jpg", "x", false);
        onDisk(() -> dao.insertMovies(Collections.singletonList(film)));
        WatchListViewModel viewModel = new WatchListViewModel(repository);
        List<PagedList<DataMovieTVEntity>> lists = new ArrayList<>();
        viewModel.favoriteMovies.observeForever(lists::add);
        waitUntil(() -> !lists.isEmpty() && last(lists).isEmpty());
        viewModel.toggleFavorite(film);
        waitUntil(() -> last(lists).size() == 1);
        assertTrue(last(lists).get(0).isFavorite());
        viewModel.toggleFavorite(last(lists).get(0));
        waitUntil(() -> last(lists).isEmpty());
    }

    /**
     * Both saves pass null in place of the genre data. Named through DataHelper, no ids give no
     * names, and joining no names gives "", which is what both rows hold when read back.
     */
    @Test
    public void detailsWithoutAGenreListAreSavedWithoutGenres() throws Exception {
        onDisk(() -> dao.insertMovies(Arrays.asList(rowWithoutText("1000", "movie"), rowWithoutText("2001", "tv"))));
        MovieDetailResource movieDetail = new MovieDetailResource(repository, "1000", repository.appExecutors);
        TvDetailResource tvDetail = new TvDetailResource(repository, "2001", repository.appExecutors);
        // saveCallResult writes to the database, so it runs off the main thread like the inserts.
        onDisk(() -> {
            movieDetail.saveCallResult(new ResultsItem("1000", "/p.png", "/b.png", "movie", "Iron Harbor", null, 6.8, "x", null, null));
            tvDetail.saveCallResult(new ResultsItem("2001", "/p.png", "/b.png", "tv", null, "Harbor Lights", 7.1, "x", null, null));
        });
        DataMovieTVEntity movie = successData(new MovieDetailResource(repository, "1000", repository.appExecutors).result);
        assertEquals("Iron Harbor", movie.getTitle());
        assertEquals("", movie.getGenre());
        DataMovieTVEntity show = successData(new TvDetailResource(repository, "2001", repository.appExecutors).result);
        assertEquals("Harbor Lights", show.getName());
        assertEquals("", show.getGenre());
    }

    /** No list call of the stand-in answers with an error status, so the replies are handed in. */
    @Test
    public void listErrorRepliesArePublishedAsErrors() {
        MutableLiveData<ApiResponse<List<ResultsItem>>> popular = new MutableLiveData<>();
        MutableLiveData<ApiResponse<List<ResultsItem>>> trending = new MutableLiveData<>();
        MutableLiveData<ApiResponse<List<ResultsGenre>>> genres = new MutableLiveData<>();
        // Each callback's onResponse lowers the idling count once, so three raises followed by
        // three responses bring it back to zero, which the last assert checks.
        for (int i = 0; i < 3; i++) {
            EspressoIdlingResource.increment();
        }
        // The Call objects are only handed to onResponse; they are never executed, so no request
        // reaches the server.
        new MovieListCallback(popular).onResponse(RemoteDataSource.apiService.getTrendingAllPage("k", "2"), Response.error(500, ResponseBody.create(null, "")));
        new TvListCallback(trending).onResponse(RemoteDataSource.apiService.getTrendingAll("k", "1"), Response.error(401, ResponseBody.create(null, "")));
        // A successful reply whose genre list is null is still published as ERROR.
        new GenreListCallback(genres).onResponse(RemoteDataSource.apiService.getGenreList("tv", "k"), Response.success(new DataGenre(null)));
        assertEquals(StatusResponse.ERROR, popular.getValue().status);
        assertEquals(StatusResponse.ERROR, trending.getValue().status);
        assertEquals(StatusResponse.ERROR, genres.getValue().status);
        assertTrue(EspressoIdlingResource.idlingResource.isIdleNow());
    }

    @Test
    public void failedCallPublishesTheStoredRowAsAnError() throws Exception {
        // With the server stopped, the fetch that the stored row without text triggers has to
        // fail.
        TestSupport.stopStandIn();
        DataMovieTVEntity stored = rowWithoutText("1002", "movie");
        onDisk(() -> dao.insertMovies(Collections.singletonList(stored)));
        List<DetailState<DataMovieTVEntity>> states = observe(new MovieDetailResource(repository, "1002", repository.appExecutors).result);
        // The stored row is published while the call is still under way; the status is checked
        // only after the call has ended.
        waitUntil(() -> !states.isEmpty() && stored.equals(last(states).data));
        // The failed call has ended once the idling count is back at zero.
        waitUntil(() -> EspressoIdlingResource.idlingResource.isIdleNow());
        assertEquals(stored, last(states).data);
        assertEquals(Status.ERROR, last(states).status);
    }
}
