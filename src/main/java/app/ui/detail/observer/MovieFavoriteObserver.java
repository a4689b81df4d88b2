package app.ui.detail.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;
import com.belvelin.jetmovie.vo.Status;

import app.state.DetailState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Updates only the favourite flag; a null state is ignored, which the detail observers do not
 * allow.
 */
public final class MovieFavoriteObserver implements Observer {
    public final DetailActivity activity;

    public MovieFavoriteObserver(DetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
      DetailActivity this$0 = this.activity;
      DetailState detailMovie = (DetailState) it;
      int i = DetailActivity.initMarker;
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (detailMovie != null) {
        Status status = detailMovie.status;
        if (status == Status.SUCCESS) {
          if (detailMovie.data != null) {
            this$0.showLoading(false);
            // Assumes the success payload is a DataMovieTVEntity; any other type throws here.
            this$0.setFavoriteState(((DataMovieTVEntity) detailMovie.data).isFavorite());
          }
        } else if (status != Status.ERROR) {
          if (status == Status.LOADING) {
            this$0.showLoading(true);
          }
        } else {
          this$0.showLoading(false);
          Toast.makeText(this$0, "DetailMovie: Failed Load Detail", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
