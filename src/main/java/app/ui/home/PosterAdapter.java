/*
 * Renders paged movie and TV entities as poster cards. onCreateViewHolder inflates the item layout
 * and wraps its card and image in a binding. onBindViewHolder loads the entity's image into that
 * binding with Glide and attaches a listener that opens the detail screen. When a new page list
 * arrives, the shared diff callback decides which rows changed.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PosterCardBinding;
import app.glide.GlideRequestManager;
import com.belvelin.jetmovie.R;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

public final class PosterAdapter extends PagedListAdapter<DataMovieTVEntity, PosterAdapter.PosterViewHolder> {

    /**
     * Holds the binding so that each bind reuses the views looked up once at creation.
     */
    public final static class PosterViewHolder extends RecyclerView.ViewHolder {

        public final PosterCardBinding binding;

        public PosterViewHolder(PosterCardBinding binding) {
            super(binding.card);
            this.binding = binding;
        }
    }

    /**
     * The callback is stateless, so one shared instance serves every adapter.
     */
    public static final PosterDiffCallback DIFF_CALLBACK = new PosterDiffCallback();

    public PosterAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public PosterAdapter.PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        ImageView image = view.findViewById(R.id.iv_posterFilm_item_home);
        // Fails fast with the resource name when the layout has no poster view, rather than
        // dereferencing null later during binding.
        if (image == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_posterFilm_item_home);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        PosterCardBinding binding = new PosterCardBinding((CardView) view, image);

        return new PosterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PosterViewHolder holder, int position) {
        DataMovieTVEntity film = getItem(position);
        // getItem returns null for placeholder rows not yet loaded; these rows get no image load
        // and no new listener. Otherwise the image path is appended to a fixed base URL, shown
        // fit-center at a 200 by 250 override, with a placeholder while loading and a broken-image
        // icon on error.
        if (film != null) {
            ((GlideRequestManager) Glide.with(holder.itemView.getContext()))
                    .load("https://image.tmdb.org/t/p/w500" + film.getImagePath())
                    .error(R.drawable.ic_broken_image)
                    .fitCenter()
                    .override(200, 250)
                    .placeholder(R.drawable.ic_no_image)
                    .into(holder.binding.image);

            // A new listener on each bind captures this row's entity, so a recycled holder opens
            // the item it currently shows.
            holder.itemView.setOnClickListener(new PosterClickListener(holder, film));
        }
    }

    private static final class PosterDiffCallback extends DiffUtil.ItemCallback<DataMovieTVEntity> {

        PosterDiffCallback() {
        }

        @Override
        public boolean areItemsTheSame(DataMovieTVEntity oldItem, DataMovieTVEntity newItem) {
            // Identity is the id while contents compare the whole entity, so a field change
            // rebinds the same item.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(DataMovieTVEntity oldItem, DataMovieTVEntity newItem) {
            // Delegates to the entity's equals, so which field changes trigger a rebind depends on
            // how DataMovieTVEntity defines equality.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
