/*
 * Loads the detail for one movie id, backed by the local database. loadFromDb observes the stored
 * row with that id. createCall queues a movie-detail request whose callback fills the returned
 * LiveData. saveCallResult flattens the reply into a DataMovieTVEntity and writes it with
 * updateMovie, reducing the response's genre objects to one comma-joined string of names.
 * shouldFetch asks for the network only when a stored row exists whose title and overview are both
 * the empty string.
 */
package app.movie.repository;

import androidx.lifecycle.LiveData;

import app.repository.NetworkBoundResource;
import app.data.local.DaoHolder;
import app.data.response.ApiResponse;
import app.data.response.MovieItemCallback;
import app.data.response.RemoteDataSource;
import app.glide.AppExecutors;
import app.glide.EspressoIdlingResource;

import androidx.lifecycle.MutableLiveData;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.data.source.remote.response.ResultsGenre;
import com.belvelin.jetmovie.data.source.remote.response.ResultsItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.List;

public final class MovieDetailResource extends NetworkBoundResource {

    public final String id;
    public final MovieTvRepository repository;

    public MovieDetailResource(MovieTvRepository repository, String id, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
        this.id = id;
    }

    @Override
    public LiveData<ApiResponse<ResultsItem>> createCall() {
        final String id = this.id;
        final String api_key = "YOUR_API_KEY";
        Intrinsics.checkNotNullParameter(id, "dataID");
        // Counted as busy for Espresso before the request goes out.
        EspressoIdlingResource.increment();
        MutableLiveData<ApiResponse<ResultsItem>> results = new MutableLiveData<>();
        MovieItemCallback callback = new MovieItemCallback(results);
        RemoteDataSource.apiService.getMovieDetail(id, api_key).enqueue(callback);
        return results;
    }

    @Override
    public LiveData<DataMovieTVEntity> loadFromDb() {
        DaoHolder local = this.repository.local;
        String id = this.id;
        Intrinsics.checkNotNullParameter(id, "id");
        return local.movieDao.getMovieById(id);
    }

    @Override
    public void saveCallResult(Object data) {
        ResultsItem item = (ResultsItem) data;
        Intrinsics.checkNotNullParameter(item, "data");
        List<String> genreList = new ArrayList<>();
        List<ResultsGenre> genres = item.getGenres();
        // Index range over the genre list; a null list gives the empty range.
        IntRange range;
        if (genres == null) {
            range = IntRange.Companion.getEMPTY();
        } else {
            range = CollectionsKt.getIndices(genres);
        }
        // For three genres the range is 0..2, so the loop adds the names at 0, 1 and 2 and stops
        // when index equals last. The empty range has first greater than last, so the loop body
        // never runs.
        int index = range.getFirst();
        int last = range.getLast();
        if (index <= last) {
            while (true) {
                String name = item.getGenres().get(index).getName();
                genreList.add(name);
                if (index == last) {
                    break;
                }

                ++index;
            }
        }

        String id = item.getId();
        String title = item.getTitle();
        double voteAverage = item.getVoteAverage();
        // Joins with ", " and no prefix, suffix or limit (-1), so [Action, Drama] becomes "Action,
        // Drama". The "..." truncation text only applies with a limit, so it never appears.
        String genreNames = CollectionsKt.joinToString(genreList, ", ", "", "", -1, "...", null);
        String desc = item.getOverview();
        String backUrl = item.getBackdropPath();
        String posterUrl = item.getPosterPath();
        String type = item.getMediaType();
        String name = item.getName();
        // Movie rows keep the name as well as the title and start with the favorite flag false.
        DataMovieTVEntity itemMovie = new DataMovieTVEntity(id, posterUrl, title, Double.valueOf(voteAverage), genreNames, name, type, backUrl, desc, false);
        DaoHolder local = this.repository.local;
        itemMovie.setFavorite(false);
        // Written with updateMovie rather than an insert. shouldFetch only requests the network
        // when a row for this id already exists.
        local.movieDao.updateMovie(itemMovie);
    }

    @Override
    public boolean shouldFetch(Object data) {
        DataMovieTVEntity entity = (DataMovieTVEntity) data;
        // A null row yields false, so an id with no stored row is never fetched from the network.
        return entity != null && Intrinsics.areEqual(entity.getTitle(), "") && Intrinsics.areEqual(entity.getOverview(), "");
    }
}
