package app.data.local.dao;

import androidx.lifecycle.LiveData;

import app.data.local.entity.VideoEntity;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.data.source.local.entity.GenreEntity;

import java.util.List;

/**
 * Paged queries return factories keyed by Integer position; single-row and list reads come back as
 * LiveData.
 */
public interface MovieDao {

    b.s.e_2.a_2<Integer, DataMovieTVEntity> getPopularMovies();

    b.s.e_2.a_2<Integer, DataMovieTVEntity> getAllMovies();

    LiveData<DataMovieTVEntity> getMovieById(String id);

    LiveData<List<VideoEntity>> getVideosById(String id);

    void insertMovies(List<DataMovieTVEntity> movieEntities);

    void insertVideos(List<VideoEntity> videoEntities);

    /**
     * Same contract as insertMovies; rows with an existing id are replaced.
     */
    void replaceMovies(List<DataMovieTVEntity> movieEntities);

    b.s.e_2.a_2<Integer, DataMovieTVEntity> getFavoriteMovies();

    void updateMovie(DataMovieTVEntity movie);

    void insertGenres(List<GenreEntity> entity);

    LiveData<List<GenreEntity>> getGenres();
}
