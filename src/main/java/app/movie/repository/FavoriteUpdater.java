package app.movie.repository;

import app.data.local.DaoHolder;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that sets the favorite flag on one entity and writes it back through the movie DAO.
 */
public final class FavoriteUpdater implements Runnable {

    public FavoriteUpdater(MovieTvRepository repository, DataMovieTVEntity entity, boolean favorite) {
        this.repository = repository;
        this.entity = entity;
        this.favorite = favorite;
    }

    public final MovieTvRepository repository;
    public final DataMovieTVEntity entity;
    public final boolean favorite;

    @Override
    public final void run() {
        final MovieTvRepository repository = this.repository;
        DataMovieTVEntity data = this.entity;
        final boolean fav = this.favorite;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        DaoHolder daoHolder = repository.local;
        Intrinsics.checkNotNullParameter(data, "watchList");
        // The flag is set on the passed entity itself before the update, so callers holding it see
        // the change too.
        data.setFavorite(fav);
        daoHolder.movieDao.updateMovie(data);
    }
}
