/*
 * Pages the movies stored as favorites; the limit-offset base runs the favorites query page by
 * page and hands each page's cursor to convertRows here.
 */
package app.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.data.local.dao.MovieDaoImpl.FavoritePagingFactory;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDataSource extends LimitOffsetDataSource<DataMovieTVEntity> {
    public final FavoritePagingFactory factory;

    /**
     * The table names passed on decide which writes invalidate this source and make the pager
     * build a new one.
     */
    public FavoriteDataSource(FavoritePagingFactory favoritePagingFactory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... strings) {
        super(db,query,inTransaction,strings);
        this.factory = favoritePagingFactory;
    }

    @Override
    public List<DataMovieTVEntity> convertRows(Cursor cursor) {
        // One entity per row in cursor order, built by entityFromCursor; an empty page gives an
        // empty list.
        ArrayList<DataMovieTVEntity> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            arrayList.add( MovieDaoImpl.entityFromCursor(factory.dao,cursor));
        }
        return arrayList;
    }
}
