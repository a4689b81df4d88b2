package app.ui.detail.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;
import com.belvelin.jetmovie.vo.Status;

import app.state.DetailState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same logic as the movie favourite observer, using the TV error text.
 */
public final class TvFavoriteObserver implements Observer {
    public final DetailActivity activity;

    public TvFavoriteObserver(DetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
      DetailActivity this$0 = this.activity;
      DetailState detailTv = (DetailState) it;
      int i = DetailActivity.initMarker;
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (detailTv != null) {
        Status status = detailTv.status;
        if (status == Status.SUCCESS) {
          if (detailTv.data != null) {
            this$0.showLoading(false);
            this$0.setFavoriteState(((DataMovieTVEntity) detailTv.data).isFavorite());
          }
        } else if (status != Status.ERROR) {
          if (status == Status.LOADING) {
            this$0.showLoading(true);
          }
        } else {
          this$0.showLoading(false);
          Toast.makeText(this$0, "DetailTV: Failed Load Detail", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
