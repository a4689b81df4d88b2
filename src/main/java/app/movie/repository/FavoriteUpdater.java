/*
 * Sets the entity's favorite flag and writes the changed row through the repository's local movie
 * DAO when run. As a Runnable, the update can be handed to an executor rather than done on the
 * caller's thread.
 */
package app.movie.repository;

import app.data.local.DaoHolder;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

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
        DaoHolder daoHolder = repository.local;
        entity.setFavorite(favorite);
        daoHolder.movieDao.updateMovie(entity);
    }
}
