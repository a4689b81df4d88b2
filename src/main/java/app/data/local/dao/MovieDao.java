/*
 * Declares the local movie store: paged factories for popular, all and favorite movies, LiveData
 * lookups of a movie or its videos by id and of all genres, and write methods for movies, videos
 * and genres.
 */
package app.data.local.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import app.data.local.entity.VideoEntity;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.data.source.local.entity.GenreEntity;

import java.util.List;

public interface MovieDao {

    DataSource.Factory<Integer, DataMovieTVEntity> getPopularMovies();

    DataSource.Factory<Integer, DataMovieTVEntity> getAllMovies();

    LiveData<DataMovieTVEntity> getMovieById(String id);

    LiveData<List<VideoEntity>> getVideosById(String id);

    void insertMovies(List<DataMovieTVEntity> movieEntities);

    void insertVideos(List<VideoEntity> videoEntities);

    void replaceMovies(List<DataMovieTVEntity> movieEntities);

    DataSource.Factory<Integer, DataMovieTVEntity> getFavoriteMovies();

    /**
     * The shown implementation rewrites every column of the stored row that has the same id.
     */
    void updateMovie(DataMovieTVEntity movie);

    void insertGenres(List<GenreEntity> entity);

    LiveData<List<GenreEntity>> getGenres();
}
