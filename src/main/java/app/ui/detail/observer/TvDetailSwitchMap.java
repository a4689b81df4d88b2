/*
 * Tv counterpart of MovieDetailSwitchMap: each id from dataId yields the result LiveData of a
 * fresh TvDetailResource, built with the repository and its executors.
 */
package app.ui.detail.observer;

import app.movie.repository.MovieTvRepository;
import app.movie.repository.TvDetailResource;
import app.glide.AppExecutors;

import androidx.arch.core.util.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TvDetailSwitchMap implements Function {

  public final DetailViewModel viewModel;

  public TvDetailSwitchMap(DetailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object obj) {
    String mDataID = (String) obj;
    MovieTvRepository movieTvRepository = viewModel.repository;
    // A null id throws here, so no resource is built for it.
    Intrinsics.checkNotNullExpressionValue(mDataID, "mDataID");
    AppExecutors appExecutors = movieTvRepository.appExecutors;
    return new TvDetailResource(movieTvRepository, mDataID, appExecutors).result;
  }
}
