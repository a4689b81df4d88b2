package app.ui.detail.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;
import com.belvelin.jetmovie.vo.Status;

import app.state.DetailState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles states by status: SUCCESS shows the movie detail, ERROR shows a failure toast, LOADING
 * shows loading.
 */
public final class MovieDetailObserver implements Observer {
    public final DetailActivity activity;

    public MovieDetailObserver(DetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
      DetailActivity this$0 = this.activity;
      DetailState dataMovie = (DetailState) it;
      int i = DetailActivity.initMarker;
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Status status = dataMovie.status;
      // A success with null data changes nothing, so any loading indicator stays on.
      if (status == Status.SUCCESS) {
        if (dataMovie.data != null) {
          this$0.showLoading(false);
          this$0.showDetail("movie", (DataMovieTVEntity) dataMovie.data);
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
