/*
 * Shares one DaoHolder through a synchronized lazy getter, so even concurrent first calls build a
 * single instance.
 */
package app.data.local;

import app.data.local.dao.MovieDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the movie DAO; getInstance keeps the first one made.
 */
public final class DaoHolder {
    public static DaoHolder instance;
    public final MovieDao movieDao;

    public DaoHolder(MovieDao mJetMovieDao) {
        // A null DAO throws here, before the field is set.
        Intrinsics.checkNotNullParameter(mJetMovieDao, "mJetMovieDao");
        this.movieDao = mJetMovieDao;
    }

    public static synchronized DaoHolder getInstance(MovieDao movieDao) {
        if (instance == null) {
            instance = new DaoHolder(movieDao);
        }
        return instance;
    }
}
