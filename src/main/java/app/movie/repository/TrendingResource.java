/*
 * Loads a paged list of trending entries, cached in the local database. loadFromDb wraps the DAO's
 * all-movies data source in a LiveData of PagedList. createCall queues a trending request for page
 * "1" whose callback fills the returned LiveData. saveCallResult maps each result to a
 * DataMovieTVEntity, with genre names from DataHelper, and hands the batch to replaceMovies.
 * shouldFetch asks for the network only when the loaded paged list is null or empty.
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
import app.data.response.RemoteDataSource;
import app.data.response.TvListCallback;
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

public final class TrendingResource extends NetworkBoundResource {

    public final MovieTvRepository repository;

    public TrendingResource(MovieTvRepository repository, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
    }

    @Override
    public LiveData<ApiResponse<List<ResultsItem>>> createCall() {
        final String api_key = "YOUR_API_KEY";
        final String page = "1";
        EspressoIdlingResource.increment();
        MutableLiveData<ApiResponse<List<ResultsItem>>> results = new MutableLiveData<>();
        TvListCallback callback = new TvListCallback(results);
        // Requests page "1" through getTrendingAll, where PopularResource asks getTrendingAllPage
        // for page "2".
        RemoteDataSource.apiService.getTrendingAll(api_key, page).enqueue(callback);
        return results;
    }

    @Override
    public LiveData<PagedList<DataMovieTVEntity>> loadFromDb() {
        // page size 10, prefetch 10, no placeholders, initial load 10
        PagedList.Config config = new PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(10).setPageSize(10).build();

        DataSource.Factory<Integer, DataMovieTVEntity> factory = this.repository.local.movieDao.getAllMovies();
        // Fails fast with IllegalArgumentException when the DAO gives no data source factory.
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }

        // The fetch executor is the arch IO executor, so page reads from the data source run off
        // the main thread.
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
            String title = item.getTitle();
            double voteAverage = item.getVoteAverage();
            // The numeric genre ids become one readable string through DataHelper's shared genre
            // data.
            String genres = DataHelper.getGenreNames(item.getGenreIds());
            String name = item.getName();
            String mediaType = item.getMediaType();
            String backdropPath = item.getBackdropPath();
            String posterPath = item.getPosterPath();
            String overview = item.getOverview();
            // a new row starts off the watchlist
            DataMovieTVEntity entity = new DataMovieTVEntity(id, posterPath, title, Double.valueOf(voteAverage), genres, name, mediaType, backdropPath, overview, false);
            entities.add(entity);
        }

        DaoHolder local = this.repository.local;
        // Uses replaceMovies rather than insertMovies as in PopularResource; what is replaced is
        // decided by the DAO.
        local.movieDao.replaceMovies(entities);
    }

    @Override
    public boolean shouldFetch(Object data) {
        PagedList list = (PagedList) data;
        // Both a null list and an empty list lead to a network fetch.
        return list == null || list.isEmpty();
    }

}
