/*
 * Holds the local DAO holder, remote source and executors. Each resource class in this package
 * reaches the database through this repository's local field, and one shared instance is kept for
 * the process.
 */
package app.movie.repository;

import app.data.local.DaoHolder;
import app.data.response.RemoteDataSource;
import app.glide.AppExecutors;

public final class MovieTvRepository implements Repository {

    public final DaoHolder local;
    public final RemoteDataSource remote;
    public final AppExecutors appExecutors;

    public MovieTvRepository(DaoHolder local, AppExecutors appExecutors, RemoteDataSource remote) {
        this.local = local;
        this.appExecutors = appExecutors;
        this.remote = remote;
    }

    public static final Companion companion = new Companion();

    /**
     * Volatile, so a thread that sees a non-null value at the unlocked check also sees a fully
     * built repository.
     */
    public static volatile MovieTvRepository instance;

    /**
     * The first repository made is kept and handed to every later caller.
     */
    public static MovieTvRepository getInstance(RemoteDataSource remote, DaoHolder local, AppExecutors appExecutors) {
        if (instance == null) {
            synchronized (MovieTvRepository.class) {
                // Rechecked under the lock, so two threads that both saw null at the first check
                // do not each build a repository.
                if (instance == null) {
                    instance = new MovieTvRepository(local, appExecutors, remote);
                }
            }
        }
        return instance;
    }

    public static final class Companion {

        public Companion() {
        }
    }
}
