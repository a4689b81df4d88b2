package app.movie.repository;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.movie.core.data.NetworkBoundResource;
import app.data.local.DaoHolder;
import app.data.response.ApiResponse;
import app.data.response.RemoteDataSource;
import app.data.response.TvListCallback;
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
 * Paged trending list backed by the database, filled from one remote page when empty.
 */
public final class TrendingResource extends NetworkBoundResource {

    public final MovieTvRepository repository;

    public TrendingResource(MovieTvRepository repository, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
    }

    @Override
    public LiveData<ApiResponse<List<ResultsItem>>> createCall() {
        final String api_key = "YOUR_API_KEY";
        // Always requests page 1 only.
        final String page = "1";
        EspressoIdlingResource.increment();
        s<ApiResponse<List<ResultsItem>>> results = new s<>();
        TvListCallback callback = new TvListCallback(results);
        RemoteDataSource.apiService.getTrending(api_key, page).enqueue(callback);
        return results;
    }

    @Override
    public LiveData<PagedList<DataMovieTVEntity>> loadFromDb() {
        // Paging builder guard that cannot fire with a prefetch of 10.
        if (10 == 0) {
            throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
        }
        // page size 10, prefetch 10, no placeholders, initial load 10
        PagedList.c_2 config = new PagedList.c_2(10, 10, false, 10, Integer.MAX_VALUE);
        p.d(config, "Builder()\n                    .setEnablePlaceholders(false)\n                    .setInitialLoadSizeHint(10)\n                    .setPageSize(10)\n                    .build()");

        // A null factory from the DAO aborts with an exception.
        b.s.e_2.a_2<Integer, DataMovieTVEntity> factory = this.repository.local.movieDao.getTrending();
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }

        Executor mainExecutor = b.c.a.a.a_2.b_4;
        Executor ioExecutor = b.c.a.a.a_2.c;
        // Loads run on the IO executor and results are delivered on the main executor.
        LiveData result = new b.s.g_2(ioExecutor, null, factory, config, mainExecutor, ioExecutor).b_4;
        p.d(result, "LivePagedListBuilder(localDataSource.getTrending(), config).build()");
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
            String title = items.getTitle();
            double voteAverage = items.getVoteAverage();
            // Genre names come from the shared genre list, so they are blank until genres are
            // loaded.
            String genres = DataHelper.getGenreNames(items.getGenreIds());
            String name = items.getName();
            String mediaType = items.getMediaType();
            String backdropPath = items.getBackdropPath();
            String posterPath = items.getPosterPath();
            String overview = items.getOverview();
            // mask 512 leaves the favorite flag at its default value
            DataMovieTVEntity iTems = new DataMovieTVEntity(id, posterPath, title, Double.valueOf(voteAverage), genres, name, mediaType, backdropPath, overview, false, 512, null);
            dataEntity.add(iTems);
        }

        DaoHolder local = this.repository.local;
        p.e(dataEntity, "trending");
        // The whole result page is inserted in one call.
        local.movieDao.insertTrending(dataEntity);
    }

    @Override
    public boolean shouldFetch(Object data) {
        PagedList list = (PagedList) data;
        return list == null || list.isEmpty();
    }

}
