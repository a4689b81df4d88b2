package com.belvelin.jetmovie.data.source.local.room

import androidx.room.RoomDatabase
import app.data.local.dao.MovieDao

/**
 * The app's Room database: movies and TV shows, genres and videos. Room's builder creates
 * JetMovieDatabase_Impl.
 */
abstract class JetMovieDatabase : RoomDatabase() {
    /**
     * JetMovieDatabase_Impl implements this, creating a single MovieDaoImpl the first time it is
     * asked.
     */
    abstract fun movieDao(): MovieDao

    companion object
}
