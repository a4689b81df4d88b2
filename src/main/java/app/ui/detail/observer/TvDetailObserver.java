package app.ui.detail.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;

import app.state.DetailState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors the movie observer but passes "tv" to showDetail and uses the TV error text.
 */
public final class TvDetailObserver implements Observer {
    public final DetailActivity activity;

    public TvDetailObserver(DetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
      DetailActivity this$0 = this.activity;
      DetailState dataMovie = (DetailState) it;
      int i = DetailActivity.initMarker;
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      int i2 = dataMovie.status.ordinal();
      // Ordinal 0 with no data is ignored, as for movies.
      if (i2 == 0) {
        if (dataMovie.data != null) {
          this$0.showLoading(false);
          this$0.showDetail("tv", (DataMovieTVEntity) dataMovie.data);
        }
      } else if (i2 != 1) {
        if (i2 == 2) {
          this$0.showLoading(true);
        }
      } else {
        this$0.showLoading(false);
        Toast.makeText(this$0, "DetailTV: Failed Load Detail", Toast.LENGTH_SHORT).show();
      }
    }
  }
