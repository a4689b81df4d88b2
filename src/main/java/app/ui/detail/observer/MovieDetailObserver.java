package app.ui.detail.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;

import app.state.DetailState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles states by ordinal: 0 shows the movie detail, 1 shows a failure toast, 2 shows loading.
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
      int i2 = dataMovie.status.ordinal();
      // A success with null data changes nothing, so any loading indicator stays on.
      if (i2 == 0) {
        if (dataMovie.data != null) {
          this$0.showLoading(false);
          this$0.showDetail("movie", (DataMovieTVEntity) dataMovie.data);
        }
      } else if (i2 != 1) {
        if (i2 == 2) {
          this$0.showLoading(true);
        }
      } else {
        this$0.showLoading(false);
        Toast.makeText(this$0, "DetailMovie: Failed Load Detail", Toast.LENGTH_SHORT).show();
      }
    }
  }
