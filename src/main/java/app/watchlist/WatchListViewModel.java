package app.watchlist;

import b.p.a0;

import app.movie.repository.FavoriteUpdater;
import app.movie.repository.MovieTvRepository;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import d.s.b.p;

import java.util.Objects;

public final class WatchListViewModel extends a0 {

    /**
     * DESKRIPSI  sebagai instansiasi dari variable bertipe MovieTvRepository
     */
    public final MovieTvRepository repository;

    /**
     * @FUNCTION membalik status favorite film dan menyimpannya lewat repository.
     */
    public final void toggleFavorite(DataMovieTVEntity dataMovieTVEntity) {
        p.e(dataMovieTVEntity, "dataMovieTVEntity");
        // The new state is the opposite of the flag read now, so two quick clicks on the same
        // stale entity both write the same value.
        boolean favorite = !dataMovieTVEntity.isFavorite();
        MovieTvRepository movieTvRepository = this.repository;
        Objects.requireNonNull(movieTvRepository);
        p.e(dataMovieTVEntity, "data");
        // The write runs on the repository's executor, keeping database work off the calling
        // thread.
        movieTvRepository.appExecutors.executor.execute(new FavoriteUpdater(movieTvRepository, dataMovieTVEntity, favorite));
    }

    public WatchListViewModel(MovieTvRepository dataRepository) {
        super();
        p.e(dataRepository, "dataRepository");
        this.repository = dataRepository;
    }
}
