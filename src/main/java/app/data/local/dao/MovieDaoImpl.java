/*
 * Implements the movie DAO on a RoomDatabase: writes go through four statement adapters built once
 * in the constructor, each call wrapped in its own transaction, while reads come back either as
 * LiveData or as paging factories. LiveData reads hand a Callable to the invalidation tracker,
 * which reruns it whenever the named table changes. Paging factories create limit-offset data
 * sources that turn each page of rows into entities through entityFromCursor. Every write method
 * checks that it is off the main thread before opening a transaction, and the isFavorite flag is
 * stored as 1 or 0 throughout.
 */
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

public final class MovieDaoImpl implements MovieDao {
    /**
     * Shared by every adapter, data source and LiveData below, so all reads and writes go through
     * this one database.
     */
    public final RoomDatabase database;
    /**
     * Used by both insertMovies and replaceMovies, so those two methods behave the same.
     */
    public final EntityInsertionAdapter<DataMovieTVEntity> movieInsertionAdapter;
    public final EntityInsertionAdapter<GenreEntity> genreInsertionAdapter;
    public final EntityInsertionAdapter<VideoEntity> videoInsertionAdapter;
    /**
     * Writes every column of a movie to the stored row with the same id.
     */
    public final EntityDeletionOrUpdateAdapter<DataMovieTVEntity> movieUpdateAdapter;

    // Gives the paged data sources access to this DAO for reading rows.
    static class PopularMoviePagingFactory {
        /**
         * Read by each data source's convertRows and passed on to entityFromCursor.
         */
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

    /**
     * The adapters hold the SQL text and the bind logic; the statement is built from createQuery()
     * and bound when a write runs.
     */
    public MovieDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind order must match the column list in createQuery(); null fields become SQL NULL rather than
        // failing.
        this.movieInsertionAdapter = new EntityInsertionAdapter<DataMovieTVEntity>(database) {
            public String createQuery() {
                // OR REPLACE means an incoming movie that clashes with a stored row on a key or
                // unique column removes that row and inserts the new one, so every column,
                // isFavorite included, takes the incoming value.
                return "INSERT OR REPLACE INTO `dataMovieTVEntities` (`id`,`imagePath`,`title`,`vote`,`genre`,`name`,`media_type`,`backDropPath`,`overview`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // vote is a boxed Double, so it is unboxed with doubleValue() only after its null
            // check; a stored NULL vote is later read back as null by entityFromCursor.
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
                // isFavorite is stored as 1 or 0, the form that the favorites query (isFavorite =
                // 1) and entityFromCursor (any non-zero value is true) expect.
                statement.bindLong(10, dataMovieTVEntity.isFavorite() ? 1 : 0);
            }
        };
        this.genreInsertionAdapter = new EntityInsertionAdapter<GenreEntity>(database) {
            public String createQuery() {
                // The same replace rule as for movies applies: a genre that clashes with a stored
                // row overwrites its name.
                return "INSERT OR REPLACE INTO `GenreEntity` (`id`,`name`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, GenreEntity genreEntity) {
                // The id is bound with bindLong and has no null branch, unlike the name.
                statement.bindLong(1, genreEntity.getId());
                if (genreEntity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, genreEntity.getName());
                }
            }
        };
        this.videoInsertionAdapter = new EntityInsertionAdapter<VideoEntity>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `VideoEntity` (`id`,`key`) VALUES (?,?)";
            }

            // Reads the public fields directly rather than through getters; position 1 is id and 2
            // is key, as listed in createQuery().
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
        this.movieUpdateAdapter = new EntityDeletionOrUpdateAdapter<DataMovieTVEntity>(database) {
            public String createQuery() {
                // Eleven placeholders: ten for the SET list in column order and the eleventh for
                // the WHERE id; OR ABORT stops the statement with an error on a constraint clash
                // instead of replacing rows.
                return "UPDATE OR ABORT `dataMovieTVEntities` SET `id` = ?,`imagePath` = ?,`title` = ?,`vote` = ?,`genre` = ?,`name` = ?,`media_type` = ?,`backDropPath` = ?,`overview` = ?,`isFavorite` = ? WHERE `id` = ?";
            }

            // Positions 1 to 10 match the insert bind; position 11 binds the id again for the
            // WHERE clause.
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
                // A movie with id "42" rewrites the stored row whose id is "42", even the id
                // column itself, with the same value.
                if (dataMovieTVEntity.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, dataMovieTVEntity.getId());
                }
            }
        };
    }

    public void insertMovies(List<DataMovieTVEntity> list) {
        // The check runs first, then the transaction opens; setTransactionSuccessful() marks success
        // and endTransaction() ends it, so a throw before setTransactionSuccessful() rolls back.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // insert(list) binds and runs the statement once per element, so a throw on any item
            // rolls back all rows of the list.
            this.movieInsertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void insertVideos(List<VideoEntity> list) {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries; the same check guards every write method.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // A video that clashes with a stored row on a key or unique column replaces that row.
            this.videoInsertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The one RoomSQLiteQuery is handed to every data source this factory creates, so each refresh
     * reruns the same query.
     */
    public DataSource.Factory<Integer, DataMovieTVEntity> getPopularMovies() {
        // Highest vote comes first; rows with a NULL vote sort last, since SQLite orders NULL
        // below every number.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dataMovieTVEntities ORDER BY vote DESC", 0);
        return new DataSource.Factory<Integer, DataMovieTVEntity>() {
            // create() runs again after each invalidation; the new source watches
            // dataMovieTVEntities, and a change to that table invalidates it.
            public DataSource create() {
                return new PopularMovieDataSource(new PopularMoviePagingFactory(MovieDaoImpl.this), MovieDaoImpl.this.database, query, false, "dataMovieTVEntities");
            }
        };
    }

    public DataSource.Factory<Integer, DataMovieTVEntity> getAllMovies() {
        // There is no ORDER BY, so the row order is whatever SQLite returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dataMovieTVEntities", 0);
        return new DataSource.Factory<Integer, DataMovieTVEntity>() {
            public DataSource create() {
                return new AllMovieDataSource(new AllMoviePagingFactory(MovieDaoImpl.this), MovieDaoImpl.this.database, query, false, "dataMovieTVEntities");
            }
        };
    }

    public LiveData<DataMovieTVEntity> getMovieById(String id) {
        // Takes one bind argument, filled before the query is captured by the Callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dataMovieTVEntities WHERE id = ?", 1);
        query.bindString(1, id);
        Callable<DataMovieTVEntity> callable = new Callable<DataMovieTVEntity>() {
            // Returns the pooled query once the Callable is garbage-collected, because the
            // LiveData may rerun it any number of times before then.
            public void finalize() {
                query.release();
            }

            // Runs on each change to the table; gives null when no row has the id, and reads only
            // the first row if more than one match.
            public DataMovieTVEntity call() throws Exception {
                DataMovieTVEntity dataMovieTVEntity = null;
                Cursor cursor = DBUtil.query(MovieDaoImpl.this.database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        dataMovieTVEntity = MovieDaoImpl.entityFromCursor(MovieDaoImpl.this, cursor);
                    }
                    return dataMovieTVEntity;
                } finally {
                    cursor.close();
                }
            }
        };
        // The false flag runs the Callable outside a transaction; any write to
        // dataMovieTVEntities, such as updateMovie, makes observers receive a freshly read value.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"dataMovieTVEntities"}, false, callable);
    }

    public LiveData<List<VideoEntity>> getVideosById(String id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoEntity WHERE id = ?", 1);
        query.bindString(1, id);
        Callable<List<VideoEntity>> callable = new Callable<List<VideoEntity>>() {
            public void finalize() {
                query.release();
            }

            // Collects every matching row, or an empty list when the id has none.
            public List<VideoEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(MovieDaoImpl.this.database, query, false, null);
                try {
                    ArrayList<VideoEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column indexes are looked up on each row; a missing column gives -1 and
                        // its value falls back to null.
                        int idIndex = cursor.getColumnIndex("id");
                        int keyIndex = cursor.getColumnIndex("key");
                        String videoId = idIndex == -1 ? null : cursor.getString(idIndex);
                        String key = keyIndex == -1 ? null : cursor.getString(keyIndex);
                        // The VideoEntity constructor rejects null, so a NULL or missing id or key
                        // column makes this throw rather than return a list.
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
        // Matches only rows stored with isFavorite 1, the value the bind writes for true.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dataMovieTVEntities WHERE isFavorite = 1", 0);
        return new DataSource.Factory<Integer, DataMovieTVEntity>() {
            public DataSource create() {
                return new FavoriteDataSource(new FavoritePagingFactory(MovieDaoImpl.this), MovieDaoImpl.this.database, query, false, "dataMovieTVEntities");
            }
        };
    }

    /**
     * Updates the stored row with the same id; when no row matches, for example when the id is
     * null and id = NULL is never true in SQL, the table stays unchanged and no error is raised.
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
     * Runs the same OR REPLACE insert as insertMovies, so passing a given list to either method
     * has the same effect.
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
        // Reads the whole genre table with no ORDER BY.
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
                        int idIndex = cursor.getColumnIndex("id");
                        int nameIndex = cursor.getColumnIndex("name");
                        // A missing id column gives 0 and a missing name column gives null; the
                        // GenreEntity is still built in both cases.
                        int genreId = idIndex == -1 ? 0 : cursor.getInt(idIndex);
                        arrayList.add(new GenreEntity(genreId, nameIndex == -1 ? null : cursor.getString(nameIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        // Reruns on every write to GenreEntity, for example after insertGenres.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"GenreEntity"}, false, callable);
    }

    // Builds a movie from the current row; columns missing from the cursor give null (or false).
    public static DataMovieTVEntity entityFromCursor(MovieDaoImpl movieDaoImpl,Cursor cursor) {
        // Indexes come from the cursor's column names, so any SELECT that returns these names
        // works, whatever the column order.
        int idIndex = cursor.getColumnIndex("id");
        int imagePathIndex = cursor.getColumnIndex("imagePath");
        int titleIndex = cursor.getColumnIndex("title");
        int voteIndex = cursor.getColumnIndex("vote");
        int genreIndex = cursor.getColumnIndex("genre");
        int nameIndex = cursor.getColumnIndex("name");
        int mediaTypeIndex = cursor.getColumnIndex("media_type");
        int backDropPathIndex = cursor.getColumnIndex("backDropPath");
        int overviewIndex = cursor.getColumnIndex("overview");
        int isFavoriteIndex = cursor.getColumnIndex("isFavorite");
        // getString gives null for a NULL value, and the -1 check gives null for a missing column.
        String id = idIndex == -1 ? null : cursor.getString(idIndex);
        String imagePath = imagePathIndex == -1 ? null : cursor.getString(imagePathIndex);
        String title = titleIndex == -1 ? null : cursor.getString(titleIndex);
        // vote checks isNull because getDouble could read a NULL as 0.0. isFavorite is true for
        // any non-zero integer, so a stored 1 gives true, while 0 or a missing column gives false.
        return new DataMovieTVEntity(id, imagePath, title, (voteIndex == -1 || cursor.isNull(voteIndex)) ? null : Double.valueOf(cursor.getDouble(voteIndex)), genreIndex == -1 ? null : cursor.getString(genreIndex), nameIndex == -1 ? null : cursor.getString(nameIndex), mediaTypeIndex == -1 ? null : cursor.getString(mediaTypeIndex), backDropPathIndex == -1 ? null : cursor.getString(backDropPathIndex), overviewIndex == -1 ? null : cursor.getString(overviewIndex), isFavoriteIndex != -1 && cursor.getInt(isFavoriteIndex) != 0);
    }
}
