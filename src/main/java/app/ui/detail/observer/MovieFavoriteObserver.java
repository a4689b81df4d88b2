/*
 * Updates the activity's favorite state and loading indicator from movie detail states, and shows
 * a toast when loading fails.
 */
package app.ui.detail.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;
import com.belvelin.jetmovie.vo.Status;

import app.state.DetailState;

public final class MovieFavoriteObserver implements Observer {
    public final DetailActivity activity;

    public MovieFavoriteObserver(DetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
      DetailState detailMovie = (DetailState) it;
      // A null state is skipped entirely, leaving the screen unchanged.
      if (detailMovie != null) {
        Status status = detailMovie.status;
        if (status == Status.SUCCESS) {
          if (detailMovie.data != null) {
            activity.showLoading(false);
            // Only the entity's favorite flag is used here; showing the rest of the detail is left
            // to MovieDetailObserver.
            activity.setFavoriteState(((DataMovieTVEntity) detailMovie.data).isFavorite());
          }
        } else if (status != Status.ERROR) {
          if (status == Status.LOADING) {
            activity.showLoading(true);
          }
        } else {
          activity.showLoading(false);
          // Same text as the failure toast in MovieDetailObserver.
          Toast.makeText(activity, "DetailMovie: Failed Load Detail", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
