/*
 * Exposes genre loading for one media type to the UI by building a new GenresResource over the
 * held repository and its executors, and returning that resource's LiveData result.
 */
package app.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.movie.repository.GenresResource;
import app.movie.repository.MovieTvRepository;
import app.state.DetailState;
import com.belvelin.jetmovie.data.source.local.entity.GenreEntity;

import java.util.List;

public final class GenreViewModel extends ViewModel {
    public final MovieTvRepository repository;

    public GenreViewModel(MovieTvRepository movieTvRepository) {
        this.repository = movieTvRepository;
    }

    public final LiveData<DetailState<List<GenreEntity>>> loadGenres(String mediaType) {
        MovieTvRepository movieTvRepository = this.repository;
        // With no repository supplied, the throw null below raises a NullPointerException instead
        // of returning a LiveData.
        if (movieTvRepository != null) {
            return new GenresResource(movieTvRepository, mediaType, movieTvRepository.appExecutors).result;
        }
        throw null;
    }
}
