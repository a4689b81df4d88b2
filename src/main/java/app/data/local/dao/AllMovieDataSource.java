/*
 * Pages the whole movie table through Room's limit-offset data source, which runs the shared query
 * one page at a time and passes each page's cursor to convertRows.
 */
package app.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.data.local.dao.MovieDaoImpl.AllMoviePagingFactory;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import java.util.ArrayList;
import java.util.List;

public class AllMovieDataSource extends LimitOffsetDataSource<DataMovieTVEntity> {
    public final AllMoviePagingFactory factory;

    /**
     * The trailing strings name the tables whose changes invalidate this source.
     */
    public AllMovieDataSource(AllMoviePagingFactory allMoviePagingFactory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... strings) {
        super(db,query,inTransaction,strings);
        this.factory = allMoviePagingFactory;
    }

    @Override
    public List<DataMovieTVEntity> convertRows(Cursor cursor) {
        // Sized to the page's row count; each row becomes one entity through entityFromCursor, in
        // cursor order.
        ArrayList<DataMovieTVEntity> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            arrayList.add(MovieDaoImpl.entityFromCursor(factory.dao,cursor));
        }
        return arrayList;
    }
}
