/*
 * Turns a posted id into detail state for both a tv show and a movie. Setting dataId feeds two
 * switchMap transformations, and each builds a new repository resource for the id and exposes that
 * resource's result LiveData.
 */
package app.ui.detail.observer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.movie.repository.MovieTvRepository;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

import app.state.DetailState;

import kotlin.jvm.internal.Intrinsics;

public final class DetailViewModel extends ViewModel {
  public final MovieTvRepository repository;

  public final MutableLiveData<String> dataId;

  public LiveData<DetailState<DataMovieTVEntity>> tvDetail;

  public LiveData<DetailState<DataMovieTVEntity>> movieDetail;

  public DetailViewModel(MovieTvRepository dataRepository) {
    super();
    Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");

    this.repository = dataRepository;

    this.dataId = new MutableLiveData<>();

    // Both details reload whenever a new id is posted.
    this.tvDetail = Transformations.switchMap(this.dataId, new TvDetailSwitchMap(this));

    // switchMap calls its function only while the resulting LiveData has an active observer, and
    // it drops the previous source when a new id arrives.
    this.movieDetail = Transformations.switchMap(this.dataId, new MovieDetailSwitchMap(this));
  }
}
