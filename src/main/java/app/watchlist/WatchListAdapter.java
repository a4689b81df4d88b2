/*
 * Binds a paged list of watchlist entities to card views. Each card shows a backdrop image and
 * opens the detail screen when tapped. The paging base class compares incoming pages with
 * diffCallback: items match by id, and a matching item is redrawn only when the two entities are
 * not equal. onCreateViewHolder inflates the card and wraps it in a binding and a holder.
 * onBindViewHolder reads the item at the given position, starts a Glide load into the binding's
 * image and sets an OpenDetailListener on the whole item.
 */
package app.watchlist;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.ThumbCardBinding;
import app.glide.GlideRequestManager;
import com.bumptech.glide.Glide;

import com.belvelin.jetmovie.R;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

/**
 * @FUNCTION mengget dan melakukan inisialisasi data item_watchlist yang dari fungsi ini dipakai
 * sebagai pengatur konten widget item_watchlist.
 */
public final class WatchListAdapter extends PagedListAdapter {

    /**
     * Kept static so that one callback serves every adapter. When the ids are equal but the
     * contents differ, the row is updated in place instead of being removed and inserted.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        // Compares the whole entities.
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            DataMovieTVEntity oldFilm = (DataMovieTVEntity) oldItem;
            DataMovieTVEntity newFilm = (DataMovieTVEntity) newItem;
            Intrinsics.checkNotNullParameter(oldFilm, "oldItem");
            Intrinsics.checkNotNullParameter(newFilm, "newItem");
            // Uses the entity's own equals, so which fields count depends on that class.
            return Intrinsics.areEqual(oldFilm, newFilm);
        }

        // Compares only the ids.
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            DataMovieTVEntity oldFilm = (DataMovieTVEntity) oldItem;
            DataMovieTVEntity newFilm = (DataMovieTVEntity) newItem;
            Intrinsics.checkNotNullParameter(oldFilm, "oldItem");
            Intrinsics.checkNotNullParameter(newFilm, "newItem");
            // Ids are compared with areEqual, which also treats two null ids as the same item.
            return Intrinsics.areEqual(oldFilm.getId(), newFilm.getId());
        }
    };

    /**
     * @FUNCTION memuat gambar backdrop film dan memasang listener klik pada item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WatchListAdapter.WatchListViewHolder holder = (WatchListAdapter.WatchListViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem returns null for a position that has not loaded yet, and a null item leaves the
        // row untouched.
        DataMovieTVEntity film = (DataMovieTVEntity) this.getItem(position);
        if (film != null) {
            ThumbCardBinding binding = holder.binding;
            ((GlideRequestManager) Glide.with(holder.itemView.getContext())).loadUrl(Intrinsics.stringPlus("https://image.tmdb.org/t/p/w500", film.getBackDropPath())).error(R.drawable.ic_broken_image).placeholder(R.drawable.ic_no_image).into(binding.image);
            // A new listener is set on every bind, so a recycled row opens the film it shows now,
            // not the one it showed before.
            holder.itemView.setOnClickListener(new OpenDetailListener(holder, film));
        }
    }

    /**
     * @FUNCTION meng-inflate layout item_watchlist dan membuat ViewHolder darinya
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watchlist, parent, false);
        ImageView poster = view.findViewById(R.id.iv_posterWatchList);
        // Fails at once and names the missing id, instead of binding to a null image view later.
        if (poster == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_posterWatchList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the root of the layout to be a CardView.
        ThumbCardBinding binding = new ThumbCardBinding((CardView) view, poster);
        return new WatchListAdapter.WatchListViewHolder(binding);
    }

    public WatchListAdapter() {
        super(diffCallback);
    }

    public static final class WatchListViewHolder extends RecyclerView.ViewHolder {

        public final ThumbCardBinding binding;

        /**
         * @constructor binding
         * @FUNCTION sebagai konstruktor untuk melakukan inisialisasi kehadiran widget.
         */
        public WatchListViewHolder(ThumbCardBinding binding) {
            // The card becomes the item view, which is what itemView is read from for clicks and
            // context.
            super(binding.card);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
