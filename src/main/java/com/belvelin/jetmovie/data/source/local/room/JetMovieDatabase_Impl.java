/*
 * Room's concrete database at schema version 1. The open helper creates the three tables on first
 * use and drops and recreates them on any version change. On each open it stores the database and
 * starts the invalidation tracker on the same three tables, which tells observers of the DAO when
 * rows change. clearAllTables deletes every row in one transaction. movieDao makes one
 * MovieDaoImpl on first call and returns it after.
 */
package com.belvelin.jetmovie.data.source.local.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.local.dao.MovieDao;
import app.data.local.dao.MovieDaoImpl;

/**
 * The implementation that Room's builder looks up: creates the three tables that MovieDaoImpl
 * reads and writes, and tracks their changes for LiveData and paged lists.
 */
public final class JetMovieDatabase_Impl extends JetMovieDatabase {
    /**
     * One list of tables for creation, upgrade, invalidation tracking and clearing, so all four
     * cover the same tables.
     */
    private static final String[] TABLES = {"dataMovieTVEntities", "GenreEntity", "VideoEntity"};

    private volatile MovieDao movieDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // id is the primary key and isFavorite is stored as a non-null integer, matching
                // the entity's default of false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dataMovieTVEntities` (`id` TEXT NOT NULL, `imagePath` TEXT, `title` TEXT, `vote` REAL, `genre` TEXT, `name` TEXT, `media_type` TEXT, `backDropPath` TEXT, `overview` TEXT, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `GenreEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Videos are keyed by their key; id is the movie or show they belong to.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VideoEntity` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`))");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops every table and recreates it, so all stored rows,
                // favourites included, are lost.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is what isOpen() and the invalidation tracker read.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // The file name comes from the configuration, as given to Room's builder.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Blocking database work is rejected on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // One transaction, so either every table is emptied or none is.
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public MovieDao movieDao() {
        // Double-checked with a volatile field, so threads that race on the first call get one
        // shared DAO.
        if (movieDao == null) {
            synchronized (this) {
                if (movieDao == null) {
                    movieDao = new MovieDaoImpl(this);
                }
            }
        }
        return movieDao;
    }
}
