package app.watchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import b.s.i;
import b.u.b.p;

import app.ui.binding.ThumbCardBinding;
import app.glide.GlideRequestManager;

import com.belvelin.jetmovie.R;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

/**
 * @FUNCTION mengget dan melakukan inisialisasi data item_watchlist yang dari fungsi ini dipakai
 * sebagai pengatur konten widget item_watchlist.
 */
public final class WatchListAdapter extends i {

    /**
     * Item identity is the id and content equality is the whole entity, so a changed favorite flag
     * on the same id redraws the row in place instead of removing and inserting it.
     */
    public static final p.e_2 diffCallback = new p.e_2() {
        // Compares the whole entities.
        @Override
        public boolean a(Object oldItem, Object newItem) {
            DataMovieTVEntity oldFilm = (DataMovieTVEntity) oldItem;
            DataMovieTVEntity newFilm = (DataMovieTVEntity) newItem;
            d.s.b.p.e(oldFilm, "oldItem");
            d.s.b.p.e(newFilm, "newItem");
            // Full equality decides whether a row with the same id must be rebound.
            return d.s.b.p.a(oldFilm, newFilm);
        }

        // Compares only the ids.
        @Override
        public boolean b(Object oldItem, Object newItem) {
            DataMovieTVEntity oldFilm = (DataMovieTVEntity) oldItem;
            DataMovieTVEntity newFilm = (DataMovieTVEntity) newItem;
            d.s.b.p.e(oldFilm, "oldItem");
            d.s.b.p.e(newFilm, "newItem");
            // Same id means the same row even when other fields differ.
            return d.s.b.p.a(oldFilm.getId(), newFilm.getId());
        }
    };

    /**
     * @FUNCTION memuat gambar backdrop film dan memasang listener klik pada item.
     */
    @Override
    public void c(RecyclerView.z viewHolder, int position) {
        WatchListAdapter.WatchListViewHolder holder = (WatchListAdapter.WatchListViewHolder) viewHolder;
        d.s.b.p.e(holder, "holder");
        // The item at a position can be null, and such rows keep whatever image and listener they
        // had.
        DataMovieTVEntity film = (DataMovieTVEntity) this.e(position);
        if (film != null) {
            d.s.b.p.e(film, "film");
            ThumbCardBinding binding = holder.binding;
            ((GlideRequestManager) c.c.a.c_2.d(holder.b_4.getContext())).loadUrl(d.s.b.p.l("https://image.tmdb.org/t/p/w500", film.getBackDropPath())).g(R.drawable.ic_broken_image).p(R.drawable.ic_no_image).G(binding.image);
            // Rebinding replaces the listener, so a recycled holder always opens the film it
            // currently shows.
            holder.b_4.setOnClickListener(new OpenDetailListener(holder, film));
        }
    }

    /**
     * @FUNCTION meng-inflate layout item_watchlist dan membuat ViewHolder darinya
     */
    @Override
    public RecyclerView.z d(ViewGroup parent, int viewType) {
        d.s.b.p.e(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watchlist, parent, false);
        ImageView poster = (ImageView) view.findViewById(R.id.iv_posterWatchList);
        // The layout must contain iv_posterWatchList; without it creation fails with the resource
        // name in the message.
        if (poster == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_posterWatchList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root of item_watchlist is cast to CardView, so changing the root type breaks this
        // cast.
        ThumbCardBinding binding = new ThumbCardBinding((CardView) view, poster);
        d.s.b.p.d(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new WatchListAdapter.WatchListViewHolder(binding);
    }

    public WatchListAdapter() {
        super(diffCallback);
    }

    public static final class WatchListViewHolder extends RecyclerView.z {

        public final ThumbCardBinding binding;

        /**
         * @constructor binding
         * @FUNCTION sebagai konstruktor untuk melakukan inisialisasi kehadiran widget.
         */
        public WatchListViewHolder(ThumbCardBinding binding) {
            // The card becomes the item view, which is what b_4 is read from for clicks and
            // context.
            super(binding.card);
            d.s.b.p.e(binding, "binding");
            this.binding = binding;
        }
    }
}
