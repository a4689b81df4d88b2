package app.movie.repository;

import androidx.lifecycle.LiveData;

import app.movie.core.data.NetworkBoundResource;
import app.data.local.DaoHolder;
import app.data.response.ApiResponse;
import app.data.response.GenreListCallback;
import app.data.response.RemoteDataSource;
import app.glide.AppExecutors;
import app.glide.EspressoIdlingResource;

import b.p.s;

import com.belvelin.jetmovie.data.source.local.entity.GenreEntity;
import com.belvelin.jetmovie.data.source.remote.response.ResultsGenre;
import com.belvelin.jetmovie.utils.DataHelper;

import d.s.b.p;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the genre list for one media type, fetching it only while the table is empty.
 */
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
        p.e(media_type, "media_type");
        s<ApiResponse<List<ResultsGenre>>> results = new s<>();
        // Idling counter is incremented just before the request is enqueued.
        EspressoIdlingResource.increment();
        GenreListCallback callback = new GenreListCallback(results);
        RemoteDataSource.apiService.getGenres(media_type, api_key).enqueue(callback);
        return results;
    }

    @Override
    public LiveData<List<GenreEntity>> loadFromDb() {
        return this.repository.local.movieDao.getGenres();
    }

    @Override
    public void saveCallResult(Object data) {
        // Every result is converted and stored both in the DAO list and in the shared in-memory
        // list.
        List<ResultsGenre> genreResults = (List<ResultsGenre>) data;
        p.e(genreResults, "data");
        List<GenreEntity> genres = new ArrayList<>();

        Iterator<ResultsGenre> iterator = genreResults.iterator();
        while (iterator.hasNext()) {
            ResultsGenre it = iterator.next();
            GenreEntity genre = new GenreEntity(it.getId(), it.getName());
            genres.add(genre);
            // also kept in the shared in-memory genre list
            DataHelper.genres.add(genre);
        }

        DaoHolder local = this.repository.local;
        p.e(genres, "genre");
        local.movieDao.insertGenres(genres);
    }

    @Override
    public boolean shouldFetch(Object data) {
        List list = (List) data;
        return list == null || list.isEmpty();
    }
}
