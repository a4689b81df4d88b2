/*
 * Applies tv detail states to the activity's favorite state and loading indicator, with a toast on
 * error. The branching is the same as in MovieFavoriteObserver, with a tv message.
 */
package app.ui.detail.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;
import com.belvelin.jetmovie.vo.Status;

import app.state.DetailState;

public final class TvFavoriteObserver implements Observer {
    public final DetailActivity activity;

    public TvFavoriteObserver(DetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
      DetailState detailTv = (DetailState) it;
      // Null states are ignored, so the indicator keeps its last setting.
      if (detailTv != null) {
        Status status = detailTv.status;
        if (status == Status.SUCCESS) {
          if (detailTv.data != null) {
            activity.showLoading(false);
            // Reads only isFavorite from the entity; showing the detail is handled by
            // TvDetailObserver.
            activity.setFavoriteState(((DataMovieTVEntity) detailTv.data).isFavorite());
          }
        } else if (status != Status.ERROR) {
          if (status == Status.LOADING) {
            activity.showLoading(true);
          }
        } else {
          activity.showLoading(false);
          Toast.makeText(activity, "DetailTV: Failed Load Detail", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
