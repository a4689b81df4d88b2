package app.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import app.data.local.entity.VideoEntity;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.data.source.local.entity.GenreEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO: writes run inside a transaction, reads return LiveData or paging factories tied
 * to their tables.
 */
public final class MovieDaoImpl implements MovieDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DataMovieTVEntity> movieInsertionAdapter;
    public final EntityInsertionAdapter<GenreEntity> genreInsertionAdapter;
    public final EntityInsertionAdapter<VideoEntity> videoInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter<DataMovieTVEntity> movieUpdateAdapter;

    // Gives the paged data sources access to this DAO for reading rows.
    static class PopularMoviePagingFactory {
        final MovieDaoImpl dao;

        PopularMoviePagingFactory(MovieDaoImpl movieDaoImpl) {
            this.dao = movieDaoImpl;
        }
    }

    static class AllMoviePagingFactory {
        final MovieDaoImpl dao;

        AllMoviePagingFactory(MovieDaoImpl movieDaoImpl) {
            this.dao = movieDaoImpl;
        }
    }

    static class FavoritePagingFactory {
        final MovieDaoImpl dao;

        FavoritePagingFactory(MovieDaoImpl movieDaoImpl) {
            this.dao = movieDaoImpl;
        }
    }

    public MovieDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind order must match the column list in c(); null fields become SQL NULL rather than
        // failing.
        this.movieInsertionAdapter = new EntityInsertionAdapter<DataMovieTVEntity>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `dataMovieTVEntities` (`id`,`imagePath`,`title`,`vote`,`genre`,`name`,`media_type`,`backDropPath`,`overview`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, DataMovieTVEntity dataMovieTVEntity) {
                if (dataMovieTVEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dataMovieTVEntity.getId());
                }
                if (dataMovieTVEntity.getImagePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dataMovieTVEntity.getImagePath());
                }
                if (dataMovieTVEntity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dataMovieTVEntity.getTitle());
                }
                if (dataMovieTVEntity.getVote() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, dataMovieTVEntity.getVote().doubleValue());
                }
                if (dataMovieTVEntity.getGenre() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, dataMovieTVEntity.getGenre());
                }
                if (dataMovieTVEntity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, dataMovieTVEntity.getName());
                }
                if (dataMovieTVEntity.getMedia_type() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, dataMovieTVEntity.getMedia_type());
                }
                if (dataMovieTVEntity.getBackDropPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, dataMovieTVEntity.getBackDropPath());
                }
                if (dataMovieTVEntity.getOverview() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, dataMovieTVEntity.getOverview());
                }
                // isFavorite is stored as 1 or 0, which the favourites query relies on.
                statement.bindLong(10, dataMovieTVEntity.isFavorite() ? 1 : 0);
            }
        };
        // Inserting a genre with an existing id replaces the old row.
        this.genreInsertionAdapter = new EntityInsertionAdapter<GenreEntity>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `GenreEntity` (`id`,`name`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, GenreEntity genreEntity) {
                // The id is a primitive int, so it is never bound as NULL.
                statement.bindLong(1, genreEntity.getId());
                if (genreEntity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, genreEntity.getName());
                }
            }
        };
        // Rows with the same key are replaced instead of duplicated.
        this.videoInsertionAdapter = new EntityInsertionAdapter<VideoEntity>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `VideoEntity` (`id`,`key`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, VideoEntity videoEntity) {
                if (videoEntity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, videoEntity.id);
                }
                if (videoEntity.key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, videoEntity.key);
                }
            }
        };
        // Parameters 1 to 10 set every column; parameter 11 picks the row by its current id.
        this.movieUpdateAdapter = new EntityDeletionOrUpdateAdapter<DataMovieTVEntity>(database) {
            public String createQuery() {
                // With OR ABORT, a conflict aborts the statement; an id matching no row changes
                // nothing.
                return "UPDATE OR ABORT `dataMovieTVEntities` SET `id` = ?,`imagePath` = ?,`title` = ?,`vote` = ?,`genre` = ?,`name` = ?,`media_type` = ?,`backDropPath` = ?,`overview` = ?,`isFavorite` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, DataMovieTVEntity dataMovieTVEntity) {
                if (dataMovieTVEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dataMovieTVEntity.getId());
                }
                if (dataMovieTVEntity.getImagePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dataMovieTVEntity.getImagePath());
                }
                if (dataMovieTVEntity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dataMovieTVEntity.getTitle());
                }
                if (dataMovieTVEntity.getVote() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, dataMovieTVEntity.getVote().doubleValue());
                }
                if (dataMovieTVEntity.getGenre() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, dataMovieTVEntity.getGenre());
                }
                if (dataMovieTVEntity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, dataMovieTVEntity.getName());
                }
                if (dataMovieTVEntity.getMedia_type() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, dataMovieTVEntity.getMedia_type());
                }
                if (dataMovieTVEntity.getBackDropPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, dataMovieTVEntity.getBackDropPath());
                }
                if (dataMovieTVEntity.getOverview() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, dataMovieTVEntity.getOverview());
                }
                statement.bindLong(10, dataMovieTVEntity.isFavorite() ? 1 : 0);
                // The WHERE id is the same id as the SET, so the id itself never changes here.
                if (dataMovieTVEntity.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, dataMovieTVEntity.getId());
                }
            }
        };
    }

    public void insertMovies(List<DataMovieTVEntity> list) {
        // The check runs first, then the transaction opens; l() marks success and f() ends it, so
        // a throw before l() rolls back.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list goes in one transaction, so it is stored all or nothing.
            this.movieInsertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void insertVideos(List<VideoEntity> list) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.videoInsertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Highest vote first; rows with a NULL vote sort after the others in SQLite descending order.
     */
    public DataSource.Factory<Integer, DataMovieTVEntity> getPopularMovies() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dataMovieTVEntities ORDER BY vote DESC", 0);
        return new DataSource.Factory<Integer, DataMovieTVEntity>() {
            public DataSource create() {
                // Each call makes a new source, so paging can reload after the table changes.
                return new PopularMovieDataSource(new PopularMoviePagingFactory(MovieDaoImpl.this), MovieDaoImpl.this.database, query, false, "dataMovieTVEntities");
            }
        };
    }

    public DataSource.Factory<Integer, DataMovieTVEntity> getAllMovies() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dataMovieTVEntities", 0);
        return new DataSource.Factory<Integer, DataMovieTVEntity>() {
            public DataSource create() {
                return new AllMovieDataSource(new AllMoviePagingFactory(MovieDaoImpl.this), MovieDaoImpl.this.database, query, false, "dataMovieTVEntities");
            }
        };
    }

    public LiveData<DataMovieTVEntity> getMovieById(String id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dataMovieTVEntities WHERE id = ?", 1);
        // Binds the id as text; the query string itself is never built from input.
        query.bindString(1, id);
        Callable<DataMovieTVEntity> callable = new Callable<DataMovieTVEntity>() {
            // Releases the query only when the callable is collected, since LiveData may run
            // call() many times.
            public void finalize() {
                query.release();
            }

            public DataMovieTVEntity call() throws Exception {
                DataMovieTVEntity dataMovieTVEntity = null;
                Cursor cursor = DBUtil.query(MovieDaoImpl.this.database, query, false, null);
                try {
                    // Takes the first row only; with no match the LiveData gets null.
                    if (cursor.moveToFirst()) {
                        dataMovieTVEntity = MovieDaoImpl.entityFromCursor(MovieDaoImpl.this, cursor);
                    }
                    return dataMovieTVEntity;
                } finally {
                    cursor.close();
                }
            }
        };
        // Naming the table makes the LiveData run again whenever that table changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"dataMovieTVEntities"}, false, callable);
    }

    public LiveData<List<VideoEntity>> getVideosById(String id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoEntity WHERE id = ?", 1);
        query.bindString(1, id);
        Callable<List<VideoEntity>> callable = new Callable<List<VideoEntity>>() {
            public void finalize() {
                query.release();
            }

            public List<VideoEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(MovieDaoImpl.this.database, query, false, null);
                try {
                    ArrayList<VideoEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndex("id");
                        int columnIndex2 = cursor.getColumnIndex("key");
                        // A missing column gives null, and VideoEntity's constructor then rejects
                        // it.
                        String videoId = columnIndex == -1 ? null : cursor.getString(columnIndex);
                        String key = columnIndex2 == -1 ? null : cursor.getString(columnIndex2);
                        arrayList.add(new VideoEntity(videoId, key));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        return this.database.getInvalidationTracker().createLiveData(new String[]{"VideoEntity"}, false, callable);
    }

    public DataSource.Factory<Integer, DataMovieTVEntity> getFavoriteMovies() {
        // Works because isFavorite is always written as 1 or 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dataMovieTVEntities WHERE isFavorite = 1", 0);
        return new DataSource.Factory<Integer, DataMovieTVEntity>() {
            public DataSource create() {
                return new FavoriteDataSource(new FavoritePagingFactory(MovieDaoImpl.this), MovieDaoImpl.this.database, query, false, "dataMovieTVEntities");
            }
        };
    }

    /**
     * Writes one row through the same transaction pattern as the inserts.
     */
    public void updateMovie(DataMovieTVEntity dataMovieTVEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle() acquires the statement, binds and runs it, and gives it back to the adapter
            // even when it throws.
            this.movieUpdateAdapter.handle(dataMovieTVEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void insertGenres(List<GenreEntity> list) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.genreInsertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Uses the same INSERT OR REPLACE adapter as insertMovies, so the two behave alike.
     */
    public void replaceMovies(List<DataMovieTVEntity> list) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.movieInsertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public LiveData<List<GenreEntity>> getGenres() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GenreEntity", 0);
        Callable<List<GenreEntity>> callable = new Callable<List<GenreEntity>>() {
            public void finalize() {
                query.release();
            }

            public List<GenreEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(MovieDaoImpl.this.database, query, false, null);
                try {
                    ArrayList<GenreEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndex("id");
                        int columnIndex2 = cursor.getColumnIndex("name");
                        // A missing id column gives 0, since the id is a primitive int.
                        int genreId = columnIndex == -1 ? 0 : cursor.getInt(columnIndex);
                        arrayList.add(new GenreEntity(genreId, columnIndex2 == -1 ? null : cursor.getString(columnIndex2)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        return this.database.getInvalidationTracker().createLiveData(new String[]{"GenreEntity"}, false, callable);
    }

    // Builds a movie from the current row; columns missing from the cursor give null (or false).
    public static DataMovieTVEntity entityFromCursor(MovieDaoImpl movieDaoImpl,Cursor cursor) {
        int columnIndex = cursor.getColumnIndex("id");
        int columnIndex2 = cursor.getColumnIndex("imagePath");
        int columnIndex3 = cursor.getColumnIndex("title");
        int columnIndex4 = cursor.getColumnIndex("vote");
        int columnIndex5 = cursor.getColumnIndex("genre");
        int columnIndex6 = cursor.getColumnIndex("name");
        int columnIndex7 = cursor.getColumnIndex("media_type");
        int columnIndex8 = cursor.getColumnIndex("backDropPath");
        int columnIndex9 = cursor.getColumnIndex("overview");
        int columnIndex10 = cursor.getColumnIndex("isFavorite");
        String id = columnIndex == -1 ? null : cursor.getString(columnIndex);
        String imagePath = columnIndex2 == -1 ? null : cursor.getString(columnIndex2);
        String title = columnIndex3 == -1 ? null : cursor.getString(columnIndex3);
        return new DataMovieTVEntity(id, imagePath, title, (columnIndex4 == -1 || cursor.isNull(columnIndex4)) ? null : Double.valueOf(cursor.getDouble(columnIndex4)), columnIndex5 == -1 ? null : cursor.getString(columnIndex5), columnIndex6 == -1 ? null : cursor.getString(columnIndex6), columnIndex7 == -1 ? null : cursor.getString(columnIndex7), columnIndex8 == -1 ? null : cursor.getString(columnIndex8), columnIndex9 == -1 ? null : cursor.getString(columnIndex9), columnIndex10 != -1 && cursor.getInt(columnIndex10) != 0);
    }
}
