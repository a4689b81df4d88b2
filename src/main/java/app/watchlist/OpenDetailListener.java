/*
 * Handles a tap on one watchlist item by starting DetailActivity, with that item stored in the
 * intent under the key "data".
 */
package app.watchlist;

import android.content.Intent;
import android.view.View;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;

/**
 * @FUNCTION membuka DetailActivity untuk film yang dipilih.
 */
public final class OpenDetailListener implements View.OnClickListener {

    public final WatchListAdapter.WatchListViewHolder holder;

    public final DataMovieTVEntity film;

    public OpenDetailListener(WatchListAdapter.WatchListViewHolder holder, DataMovieTVEntity film) {
        this.holder = holder;
        this.film = film;
    }

    /**
     * @FUNCTION membuka DetailActivity dan mengirim film lewat extra "data".
     */
    @Override
    public final void onClick(View view) {
        // The intent and startActivity both use the item view's context. putExtra accepts the
        // entity only because it is Parcelable or Serializable.
        this.holder.itemView.getContext().startActivity((new Intent(this.holder.itemView.getContext(), DetailActivity.class)).putExtra("data", this.film));
    }
}
