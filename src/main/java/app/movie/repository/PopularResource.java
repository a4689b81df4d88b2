/*
 * Loads a paged list of popular entries, cached in the local database. loadFromDb builds a
 * LiveData of PagedList over the DAO's popular-movies data source. createCall queues a trending
 * request for page "2" whose callback fills the returned LiveData. saveCallResult maps each result
 * to a DataMovieTVEntity, with genre names from DataHelper, and inserts the batch. shouldFetch
 * requests the network only when the paged list is null or empty.
 */
package app.movie.repository;

import androidx.lifecycle.LiveData;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.repository.NetworkBoundResource;
import app.data.local.DaoHolder;
import app.data.response.ApiResponse;
import app.data.response.MovieListCallback;
import app.data.response.RemoteDataSource;
import app.glide.AppExecutors;
import app.glide.EspressoIdlingResource;

import androidx.lifecycle.MutableLiveData;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.data.source.remote.response.ResultsItem;
import com.belvelin.jetmovie.utils.DataHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class PopularResource extends NetworkBoundResource {

    public final MovieTvRepository repository;

    public PopularResource(MovieTvRepository repository, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
    }

    @Override
    public LiveData<ApiResponse<List<ResultsItem>>> createCall() {
        final String api_key = "YOUR_API_KEY";
        final String page = "2";
        EspressoIdlingResource.increment();
        MutableLiveData<ApiResponse<List<ResultsItem>>> results = new MutableLiveData<>();
        MovieListCallback callback = new MovieListCallback(results);
        // Calls getTrendingAllPage with page "2", while TrendingResource calls getTrendingAll with
        // page "1". Both write their results through movieDao.
        RemoteDataSource.apiService.getTrendingAllPage(api_key, page).enqueue(callback);
        return results;
    }

    @Override
    public LiveData<PagedList<DataMovieTVEntity>> loadFromDb() {
        // page size 10, prefetch 10, no placeholders, initial load 10
        PagedList.Config config = new PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(10).setPageSize(10).build();

        DataSource.Factory<Integer, DataMovieTVEntity> factory = this.repository.local.movieDao.getPopularMovies();
        // A null factory from the DAO fails here at once with IllegalArgumentException, before the
        // paging builder is made.
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }

        // Pages are read on the arch IO executor, off the main thread, and the LiveData hands each
        // built PagedList to its observers.
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        LiveData result = new LivePagedListBuilder(factory, config).setFetchExecutor(ioExecutor).build();
        return result;
    }

    @Override
    public void saveCallResult(Object data) {
        List<ResultsItem> results = (List<ResultsItem>) data;
        Intrinsics.checkNotNullParameter(results, "data");
        List<DataMovieTVEntity> entities = new ArrayList<>();
        Iterator<ResultsItem> iterator = results.iterator();

        while (iterator.hasNext()) {
            ResultsItem item = iterator.next();
            String id = item.getId();
            String posterPath = item.getPosterPath();
            String mediaType = item.getMediaType();
            String name = item.getName();
            String title = item.getTitle();
            String backdropPath = item.getBackdropPath();
            double voteAverage = item.getVoteAverage();
            String overview = item.getOverview();
            // Genre ids from the response are stored as one display string made by DataHelper, not
            // as ids.
            String genres = DataHelper.getGenreNames(item.getGenreIds());
            // a new row starts off the watchlist
            DataMovieTVEntity entity = new DataMovieTVEntity(id, posterPath, title, Double.valueOf(voteAverage), genres, name, mediaType, backdropPath, overview, false);
            entities.add(entity);
        }

        DaoHolder local = this.repository.local;
        // Uses insertMovies for the batch, where TrendingResource calls replaceMovies.
        local.movieDao.insertMovies(entities);
    }

    @Override
    public boolean shouldFetch(Object data) {
        PagedList list = (PagedList) data;
        // An empty list counts the same as null and triggers a fetch.
        return list == null || list.isEmpty();
    }
}
