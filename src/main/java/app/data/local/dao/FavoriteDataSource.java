package app.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import b.v.l;
import b.v.r.b_2;

import app.data.local.dao.MovieDaoImpl.FavoritePagingFactory;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged source over the favourites query, turning each cursor page into movie entities.
 */
public class FavoriteDataSource extends b_2<DataMovieTVEntity> {
    public final FavoritePagingFactory factory;

    public FavoriteDataSource(FavoritePagingFactory favoritePagingFactory, RoomDatabase db, l query, boolean inTransaction, String... strings) {
        super(db,query,inTransaction,strings);
        this.factory = favoritePagingFactory;
    }

    @Override
    public List<DataMovieTVEntity> i(Cursor cursor) {
        ArrayList<DataMovieTVEntity> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            arrayList.add( MovieDaoImpl.entityFromCursor(factory.dao,cursor));
        }
        return arrayList;
    }
}
