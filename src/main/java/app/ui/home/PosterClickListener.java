/*
 * Opens the detail activity for one poster, passing the bound entity under the "data" extra and
 * starting it from the clicked row's context.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.detail.DetailActivity;

public final class PosterClickListener implements View.OnClickListener {
    public final PosterAdapter.PosterViewHolder holder;
    public final DataMovieTVEntity film;

    public PosterClickListener(PosterAdapter.PosterViewHolder holder, DataMovieTVEntity film) {
        this.holder = holder;
        this.film = film;
    }

    @Override
    public void onClick(View view) {
        // putExtra with an object compiles only for a Serializable or Parcelable entity, and the
        // detail screen must read the same "data" key.
        holder.itemView.getContext().startActivity(
                new Intent(holder.itemView.getContext(), DetailActivity.class)
                        .putExtra("data", film)
        );
    }
}
