/*
 * Reacts to each movie detail state by driving the activity's loading indicator and detail view,
 * and reports failures with a short toast.
 */
package app.ui.detail.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;
import com.belvelin.jetmovie.vo.Status;

import app.state.DetailState;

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
      // Casts without a null check, so the posted state must be non-null.
      DetailState dataMovie = (DetailState) it;
      Status status = dataMovie.status;
      if (status == Status.SUCCESS) {
        // A success with null data changes nothing, so a loading indicator already shown stays
        // visible.
        if (dataMovie.data != null) {
          activity.showLoading(false);
          activity.showDetail("movie", (DataMovieTVEntity) dataMovie.data);
        }
      } else if (status != Status.ERROR) {
        if (status == Status.LOADING) {
          activity.showLoading(true);
        }
      } else {
        activity.showLoading(false);
        Toast.makeText(activity, "DetailMovie: Failed Load Detail", Toast.LENGTH_SHORT).show();
      }
    }
  }
