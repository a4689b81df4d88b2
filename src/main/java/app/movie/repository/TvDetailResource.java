/*
 * Loads the detail for one TV id, backed by the same table and query as the movie detail.
 * loadFromDb observes the stored row with that id through getMovieById. createCall queues a
 * TV-detail request whose callback fills the returned LiveData. saveCallResult flattens the reply
 * into a DataMovieTVEntity and writes it with updateMovie, joining the genre names into one
 * string. shouldFetch asks for the network only when a stored row exists whose overview and name
 * are both empty strings.
 */
package app.movie.repository;

import androidx.lifecycle.LiveData;

import app.repository.NetworkBoundResource;
import app.data.local.DaoHolder;
import app.data.response.ApiResponse;
import app.data.response.RemoteDataSource;
import app.data.response.TvItemCallback;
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

public final class TvDetailResource extends NetworkBoundResource {

    public final String id;
    public final MovieTvRepository repository;

    public TvDetailResource(MovieTvRepository repository, String id, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
        this.id = id;
    }

    @Override
    public LiveData<ApiResponse<ResultsItem>> createCall() {
        final String id = this.id;
        final String api_key = "YOUR_API_KEY";
        Intrinsics.checkNotNullParameter(id, "dataID");
        // Marks the app busy for Espresso before the request is queued.
        EspressoIdlingResource.increment();
        MutableLiveData<ApiResponse<ResultsItem>> results = new MutableLiveData<>();
        TvItemCallback callback = new TvItemCallback(results);
        RemoteDataSource.apiService.getTvDetail(id, api_key).enqueue(callback);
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
        // A null genre list gives the empty range, so no genre is added.
        IntRange range;
        if (genres == null) {
            range = IntRange.Companion.getEMPTY();
        } else {
            range = CollectionsKt.getIndices(genres);
        }
        // For two genres the range is 0..1, so names at 0 and 1 are added and the loop breaks once
        // index reaches last.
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
        double voteAverage = item.getVoteAverage();
        // Comma-space separator with no limit, so ["Drama", "Crime"] becomes "Drama, Crime".
        String genreNames = CollectionsKt.joinToString(genreList, ", ", "", "", -1, "...", null);
        String name = item.getName();
        String desc = item.getOverview();
        String backUrl = item.getBackdropPath();
        String posterUrl = item.getPosterPath();
        String type = item.getMediaType();
        // TV rows are built with a null title and the name set, and shouldFetch tests name instead
        // of title.
        DataMovieTVEntity itemTv = new DataMovieTVEntity(id, posterUrl, null, Double.valueOf(voteAverage), genreNames, name, type, backUrl, desc, false);
        DaoHolder local = this.repository.local;
        itemTv.setFavorite(false);
        // Goes through updateMovie, not an insert; a fetch only happens when a row for this id is
        // already stored.
        local.movieDao.updateMovie(itemTv);
    }

    @Override
    public boolean shouldFetch(Object data) {
        DataMovieTVEntity entity = (DataMovieTVEntity) data;
        // A missing row gives false, so only an existing row with empty overview and empty name is
        // refreshed.
        return entity != null && Intrinsics.areEqual(entity.getOverview(), "") && Intrinsics.areEqual(entity.getName(), "");
    }
}
