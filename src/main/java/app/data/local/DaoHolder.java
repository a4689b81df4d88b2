package app.data.local;

import app.data.local.dao.MovieDao;

import d.s.b.p;

/**
 * Holds the movie DAO; the static instance is not set by this class.
 */
public final class DaoHolder {
    public static DaoHolder instance;
    public final MovieDao movieDao;

    public DaoHolder(MovieDao mJetMovieDao) {
        p.e(mJetMovieDao, "mJetMovieDao");
        this.movieDao = mJetMovieDao;
    }
}
