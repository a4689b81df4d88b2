/*
 * Holds the paged favourites list for the watchlist screen and flips the favourite flag of an
 * item. The list is built once, in the constructor, from the repository's local favourites source.
 * It loads ten items first, then ten per page, on the IO executor and without placeholders.
 * toggleFavorite works out the new flag on the calling thread and hands a FavoriteUpdater to the
 * repository's executor to do the write.
 */
package app.watchlist;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.movie.repository.FavoriteUpdater;
import app.movie.repository.MovieTvRepository;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import kotlin.jvm.internal.Intrinsics;

public final class WatchListViewModel extends ViewModel {

    /**
     * DESKRIPSI  sebagai instansiasi dari variable bertipe MovieTvRepository
     */
    public final MovieTvRepository repository;

    /**
     * The favourites, paged from the database like the other lists; it follows each flip.
     */
    public final LiveData<PagedList<DataMovieTVEntity>> favoriteMovies;

    /**
     * @FUNCTION membalik status favorite film dan menyimpannya lewat repository.
     */
    public final void toggleFavorite(DataMovieTVEntity dataMovieTVEntity) {
        Intrinsics.checkNotNullParameter(dataMovieTVEntity, "dataMovieTVEntity");
        // The flag is read now, at the click: true becomes false and false becomes true.
        boolean favorite = !dataMovieTVEntity.isFavorite();
        repository.appExecutors.executor.execute(new FavoriteUpdater(repository, dataMovieTVEntity, favorite));
    }

    public WatchListViewModel(MovieTvRepository dataRepository) {
        super();
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        this.repository = dataRepository;
        // With placeholders disabled, positions that have not loaded are not counted, so the list
        // size grows as pages arrive.
        PagedList.Config config = new PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(10).setPageSize(10).build();
        this.favoriteMovies = new LivePagedListBuilder<>(dataRepository.local.movieDao.getFavoriteMovies(), config)
                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
    }
}
