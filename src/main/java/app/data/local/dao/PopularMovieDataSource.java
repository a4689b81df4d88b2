/*
 * Pages movies in order of vote; the limit-offset base slices the sorted query into pages, so
 * pages keep that order, and convertRows maps each page's rows to entities.
 */
package app.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.data.local.dao.MovieDaoImpl.PopularMoviePagingFactory;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import java.util.ArrayList;
import java.util.List;

public class PopularMovieDataSource extends LimitOffsetDataSource<DataMovieTVEntity> {
    public final PopularMoviePagingFactory factory;

    /**
     * The table names given here decide which writes invalidate this source.
     */
    public PopularMovieDataSource(PopularMoviePagingFactory popularMoviePagingFactory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... strings) {
        super(db,query,inTransaction,strings);
        this.factory = popularMoviePagingFactory;
    }

    @Override
    public List<DataMovieTVEntity> convertRows(Cursor cursor) {
        // One entity per row, in the query's vote order, built by entityFromCursor; an empty page
        // gives an empty list.
        ArrayList<DataMovieTVEntity> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            arrayList.add(MovieDaoImpl.entityFromCursor(factory.dao,cursor));
        }
        return arrayList;
    }
}
