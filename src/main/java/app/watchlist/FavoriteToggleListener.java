package app.watchlist;

import android.view.View;

import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.belvelin.jetmovie.ui.watchlist.WatchListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteToggleListener implements View.OnClickListener {

    /**
     * @variable film;
     * @TYPE Data
     * @DESKRIPSI film yang status favoritnya akan diubah
     */
    public final DataMovieTVEntity film;

    /**
     * @variable fragment;
     * @TYPE WatchList
     * @DESKRIPSI fragment pemilik viewModel
     */
    public final WatchListFragment fragment;

    public FavoriteToggleListener(DataMovieTVEntity film, WatchListFragment fragment) {
        this.film = film;
        this.fragment = fragment;
    }

    /**
     * @FUNCTION membalik status favorite film lewat viewModel milik fragment.
     */
    @Override
    public final void onClick(View view) {
        // A null film makes a click do nothing rather than fail.
        if (film != null) {
            WatchListViewModel viewModel = fragment.viewModel;
            // An unset viewModel means the click came before the fragment assigned it; Intrinsics.throwUninitializedPropertyAccessException reports
            // the name and the throw ends the click.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            // The entity itself goes to the view model, which works out the new state from its
            // current flag.
            viewModel.toggleFavorite(film);
        }

    }
}
