package app.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import b.v.l;
import b.v.r.b_2;

import app.data.local.dao.MovieDaoImpl.AllMoviePagingFactory;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged source over the all-movies query, turning each cursor page into movie entities.
 */
public class AllMovieDataSource extends b_2<DataMovieTVEntity> {
    public final AllMoviePagingFactory factory;

    public AllMovieDataSource(AllMoviePagingFactory allMoviePagingFactory, RoomDatabase db, l query, boolean inTransaction, String... strings) {
        super(db,query,inTransaction,strings);
        this.factory = allMoviePagingFactory;
    }

    @Override
    public List<DataMovieTVEntity> i(Cursor cursor) {
        ArrayList<DataMovieTVEntity> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            arrayList.add(MovieDaoImpl.entityFromCursor(factory.dao,cursor));
        }
        return arrayList;
    }
}
