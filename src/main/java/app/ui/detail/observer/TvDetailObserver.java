/*
 * Drives the detail screen from tv detail states. A success with data hides loading and shows the
 * entity as tv, a loading state shows the indicator, and an error hides it and shows a toast.
 */
package app.ui.detail.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;
import com.belvelin.jetmovie.vo.Status;

import app.state.DetailState;

public final class TvDetailObserver implements Observer {
    public final DetailActivity activity;

    public TvDetailObserver(DetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
      // Assumes a non-null state; reading status from null would throw.
      DetailState detailTv = (DetailState) it;
      Status status = detailTv.status;
      // A success with no data is ignored, as for movies.
      if (status == Status.SUCCESS) {
        if (detailTv.data != null) {
          activity.showLoading(false);
          activity.showDetail("tv", (DataMovieTVEntity) detailTv.data);
        }
      } else if (status != Status.ERROR) {
        // Statuses other than the three handled ones do nothing.
        if (status == Status.LOADING) {
          activity.showLoading(true);
        }
      } else {
        activity.showLoading(false);
        Toast.makeText(activity, "DetailTV: Failed Load Detail", Toast.LENGTH_SHORT).show();
      }
    }
  }
