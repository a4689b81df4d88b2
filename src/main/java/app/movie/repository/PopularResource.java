package app.movie.repository;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.movie.core.data.NetworkBoundResource;
import app.data.local.DaoHolder;
import app.data.response.ApiResponse;
import app.data.response.MovieListCallback;
import app.data.response.RemoteDataSource;
import app.glide.AppExecutors;
import app.glide.EspressoIdlingResource;

import b.p.s;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.data.source.remote.response.ResultsItem;
import com.belvelin.jetmovie.utils.DataHelper;

import d.s.b.p;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Paged popular list backed by the database, filled from one remote page when empty.
 */
public final class PopularResource extends NetworkBoundResource {

    public final MovieTvRepository repository;

    public PopularResource(MovieTvRepository repository, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
    }

    @Override
    public LiveData<ApiResponse<List<ResultsItem>>> createCall() {
        final String api_key = "YOUR_API_KEY";
        // Always requests page 2; no other page is fetched here.
        final String page = "2";
        EspressoIdlingResource.increment();
        s<ApiResponse<List<ResultsItem>>> results = new s<>();
        MovieListCallback callback = new MovieListCallback(results);
        RemoteDataSource.apiService.getPopular(api_key, page).enqueue(callback);
        return results;
    }

    @Override
    public LiveData<PagedList<DataMovieTVEntity>> loadFromDb() {
        // The paging builder's own guard; with prefetch fixed at 10 it never throws.
        if (10 == 0) {
            throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
        }
        // page size 10, prefetch 10, no placeholders, initial load 10
        PagedList.c_2 config = new PagedList.c_2(10, 10, false, 10, Integer.MAX_VALUE);
        p.d(config, "Builder()\n                    .setEnablePlaceholders(false)\n                    .setInitialLoadSizeHint(10)\n                    .setPageSize(10)\n                    .build()");

        // The DAO must return a data source factory; null aborts with an exception.
        b.s.e_2.a_2<Integer, DataMovieTVEntity> factory = this.repository.local.movieDao.getPopular();
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }

        Executor mainExecutor = b.c.a.a.a_2.b_4;
        Executor ioExecutor = b.c.a.a.a_2.c;
        // Pages are loaded on the IO executor and delivered on the main executor.
        LiveData result = new b.s.g_2(ioExecutor, null, factory, config, mainExecutor, ioExecutor).b_4;
        p.d(result, "LivePagedListBuilder(localDataSource.getPopular(), config).build()");
        return result;
    }

    @Override
    public void saveCallResult(Object data) {
        List<ResultsItem> results = (List<ResultsItem>) data;
        p.e(results, "data");
        List<DataMovieTVEntity> dataEntity = new ArrayList<>();
        Iterator<ResultsItem> iterator = results.iterator();

        while (iterator.hasNext()) {
            ResultsItem items = iterator.next();
            String id = items.getId();
            String posterPath = items.getPosterPath();
            String mediaType = items.getMediaType();
            String name = items.getName();
            String title = items.getTitle();
            String backdropPath = items.getBackdropPath();
            double voteAverage = items.getVoteAverage();
            String overview = items.getOverview();
            String genres = DataHelper.getGenreNames(items.getGenreIds());
            // mask 512 leaves the favorite flag at its default value
            DataMovieTVEntity iTems = new DataMovieTVEntity(id, posterPath, title, Double.valueOf(voteAverage), genres, name, mediaType, backdropPath, overview, false, 512, null);
            dataEntity.add(iTems);
        }

        DaoHolder local = this.repository.local;
        p.e(dataEntity, "popular");
        // Inserts the whole page in one call; an empty response inserts nothing.
        local.movieDao.insertPopular(dataEntity);
    }

    @Override
    public boolean shouldFetch(Object data) {
        PagedList list = (PagedList) data;
        return list == null || list.isEmpty();
    }
}
