/*
 * Loads the genre list for one media type over the network and caches it. createCall queues an
 * asynchronous genre-list request and returns a LiveData that the callback fills. saveCallResult
 * turns each returned genre into a GenreEntity, kept both in the database and in DataHelper's
 * shared list. loadFromDb reads the stored genres back. shouldFetch wants the network only when
 * the list is null or empty, so once any genre is stored, later loads are served from the
 * database.
 */
package app.movie.repository;

import androidx.lifecycle.LiveData;

import app.repository.NetworkBoundResource;
import app.data.local.DaoHolder;
import app.data.response.ApiResponse;
import app.data.response.GenreListCallback;
import app.data.response.RemoteDataSource;
import app.glide.AppExecutors;
import app.glide.EspressoIdlingResource;

import androidx.lifecycle.MutableLiveData;

import com.belvelin.jetmovie.data.source.local.entity.GenreEntity;
import com.belvelin.jetmovie.data.source.remote.response.ResultsGenre;
import com.belvelin.jetmovie.utils.DataHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GenresResource extends NetworkBoundResource {

    public final String mediaType;
    public final MovieTvRepository repository;

    public GenresResource(MovieTvRepository repository, String mediaType, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
        this.mediaType = mediaType;
    }

    @Override
    public LiveData<ApiResponse<List<ResultsGenre>>> createCall() {
        final String media_type = this.mediaType;
        final String api_key = "YOUR_API_KEY";
        Intrinsics.checkNotNullParameter(media_type, "media_type");
        MutableLiveData<ApiResponse<List<ResultsGenre>>> results = new MutableLiveData<>();
        // The idling counter is raised before the request is queued, so an Espresso test waiting
        // for idleness treats the request as still pending.
        EspressoIdlingResource.increment();
        GenreListCallback callback = new GenreListCallback(results);
        RemoteDataSource.apiService.getGenreList(media_type, api_key).enqueue(callback);
        return results;
    }

    @Override
    public LiveData<List<GenreEntity>> loadFromDb() {
        // Reads every stored genre; mediaType plays no part in the query.
        return this.repository.local.movieDao.getGenres();
    }

    @Override
    public void saveCallResult(Object data) {
        List<ResultsGenre> genreResults = (List<ResultsGenre>) data;
        Intrinsics.checkNotNullParameter(genreResults, "data");
        List<GenreEntity> genres = new ArrayList<>();

        Iterator<ResultsGenre> iterator = genreResults.iterator();
        while (iterator.hasNext()) {
            ResultsGenre result = iterator.next();
            GenreEntity genre = new GenreEntity(result.getId(), result.getName());
            genres.add(genre);
            // also kept in the shared in-memory genre list
            DataHelper.genres.add(genre);
        }

        DaoHolder local = this.repository.local;
        // The entities are inserted as one batch after the loop, in a single DAO call.
        local.movieDao.insertGenres(genres);
    }

    @Override
    public boolean shouldFetch(Object data) {
        List list = (List) data;
        return list == null || list.isEmpty();
    }
}
