/*
 * Builds a movie and TV repository from a Room database file, a remote data source and a DAO
 * holder. It then passes both sources and a new AppExecutors to the repository factory.
 */
@file:JvmName("RepositoryProviderKt")

package app.glide

import android.content.Context
import androidx.room.Room
import app.data.local.DaoHolder
import app.data.response.RemoteDataSource
import app.movie.repository.MovieTvRepository
import com.belvelin.jetmovie.data.source.local.room.JetMovieDatabase

fun provideRepository(context: Context): MovieTvRepository {
    // The database is built while holding the JetMovieDatabase lock. The builder gets the
    // application context, so the database never keeps an Activity alive.
    val database = synchronized(JetMovieDatabase) {
        Room.databaseBuilder(
            context.applicationContext,
            JetMovieDatabase::class.java, "JetMovie.db"
        ).build()
    }

    val remoteDataSource = RemoteDataSource.getInstance()

    val localDataSource = DaoHolder.getInstance(database.movieDao())
    val appExecutors = AppExecutors()

    return MovieTvRepository.getInstance(remoteDataSource, localDataSource, appExecutors)
}
