/*
 * Opens the detail activity for one trending slide, sending the bound entity as the "data" extra
 * from the clicked row's context.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;

public final class TrendingClickListener implements View.OnClickListener {
    public final TrendingAdapter.TrendingViewHolder holder;
    public final DataMovieTVEntity trending;

    public TrendingClickListener(TrendingAdapter.TrendingViewHolder holder, DataMovieTVEntity trending) {
        this.holder = holder;
        this.trending = trending;
    }

    @Override
    public void onClick(View view) {
        // The context is read from the holder at click time, but the entity was fixed when the
        // listener was created during binding.
        holder.itemView.getContext().startActivity(
                new Intent(holder.itemView.getContext(), DetailActivity.class)
                        .putExtra("data", trending)
        );
    }
}
