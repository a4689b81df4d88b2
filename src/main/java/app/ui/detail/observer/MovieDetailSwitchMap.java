/*
 * Maps an id from DetailViewModel's dataId to the LiveData of a new MovieDetailResource, built
 * with the view model's repository and that repository's executors.
 */
package app.ui.detail.observer;

import app.movie.repository.MovieDetailResource;
import app.movie.repository.MovieTvRepository;
import app.glide.AppExecutors;

import androidx.arch.core.util.Function;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailSwitchMap implements Function {

    public final DetailViewModel viewModel;

    public MovieDetailSwitchMap(DetailViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object obj) {
      String mDataID = (String) obj;
      MovieTvRepository movieTvRepository = viewModel.repository;
      // Throws if the posted id is null, before any resource is created.
      Intrinsics.checkNotNullExpressionValue(mDataID, "mDataID");
      AppExecutors appExecutors = movieTvRepository.appExecutors;
      return new MovieDetailResource(movieTvRepository, mDataID, appExecutors).result;
    }
  }
