/*
 * Lists the favourite items vertically, shows a shimmer until the first list arrives, and shows an
 * image and text instead when that list is empty. onCreateView wraps the inflated views in a
 * ShimmerListBinding, so the binding exists before onViewCreated uses it. The ViewModel's
 * favoriteMovies feeds the adapter. A left or right swipe takes the swiped item from the adapter's
 * current list and passes it to removeFilm. removeFilm flips the item's favourite flag through the
 * ViewModel and shows a Snackbar whose undo action is a FavoriteToggleListener holding the item
 * and this fragment.
 */
package com.belvelin.jetmovie.ui.watchlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.ViewModelFactory;
import app.ui.binding.ShimmerListBinding;
import app.watchlist.FavoriteToggleListener;
import app.watchlist.WatchListAdapter;
import app.watchlist.WatchListViewModel;

import com.belvelin.jetmovie.R;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;
import com.google.android.material.snackbar.Snackbar;

/**
 * The watchlist: the favourites, or the empty image and text when there are none. A film swiped
 * away leaves the list, and the Snackbar's undo puts it back.
 */
public class WatchListFragment extends Fragment {
    /**
     * Set in onViewCreated and scoped to this fragment, so it stays the same across a
     * configuration change while the fragment lives.
     */
    public WatchListViewModel viewModel;
    /**
     * Set in onCreateView, before onViewCreated reads binding.recycler and binding.shimmer.
     */
    public ShimmerListBinding binding;
    /**
     * Set in onViewCreated; the swipe callback reads its current list to find the swiped item.
     */
    public WatchListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watchlist, container, false);
        // Builds the binding in its constructor order: root, empty image, list, shimmer, empty
        // text. The cast needs the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        binding = new ShimmerListBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                view.findViewById(R.id.iv_empty_watchlist), view.findViewById(R.id.rv_watchlist),
                view.findViewById(R.id.shimmer_watchlist), view.findViewById(R.id.tv_empty_watchlist));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The factory supplies the ViewModel its repository.
        viewModel = new ViewModelProvider(this, ViewModelFactory.companion.getInstance(requireContext())).get(WatchListViewModel.class);
        adapter = new WatchListAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycler.setAdapter(adapter);
        // Drag flags 0 and swipe flags LEFT | RIGHT: rows can't be dragged, only swiped away in
        // either direction.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Reordering is not supported, so no move is ever accepted.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Finds the item by the holder's adapter position in the adapter's current list.
                // The cast needs that list to hold DataMovieTVEntity items. The row leaves the
                // list when the observer submits the updated favourites.
                removeFilm((DataMovieTVEntity) adapter.getCurrentList().get(viewHolder.getAdapterPosition()));
            }
        }).attachToRecyclerView(binding.recycler);

        // Shown before observing, so the shimmer is visible until the first list arrives; the
        // observer hides it on every update.
        binding.shimmer.setVisibility(View.VISIBLE);
        viewModel.favoriteMovies.observe(getViewLifecycleOwner(), films -> {
            binding.shimmer.setVisibility(View.GONE);
            // An empty list still goes to submitList below, so rows left over from an earlier list
            // are cleared while the empty image and text show.
            boolean empty = films.isEmpty();
            binding.image.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
            adapter.submitList(films);
        });
    }

    /** Takes the film off the watchlist and offers to put it back. */
    public Snackbar removeFilm(DataMovieTVEntity film) {
        // toggleFavorite flips the stored flag from the film's current value; RepositoryTest
        // checks the flip in both directions.
        viewModel.toggleFavorite(film);
        Snackbar snackbar = Snackbar.make(binding.getRoot(), R.string.removed_from_watchlist, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo, new FavoriteToggleListener(film, this));
        snackbar.show();
        // Returned so that a caller, such as a test, can inspect or dismiss it.
        return snackbar;
    }
}
