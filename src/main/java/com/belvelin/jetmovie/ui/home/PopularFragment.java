/*
 * Shows a horizontal list of trending items above a three-column grid of popular posters.
 * onViewCreated builds both lists first. It then creates a TrendingResource and a PopularResource
 * from the repository held by ViewModelFactory, and observes each result with an observer that is
 * handed this fragment. The adapters, showLoading and showEmptyView are public, so code holding
 * the fragment, such as those observers and the tests, can reach them. The views these methods
 * touch are only found in onViewCreated, so they must not be called before it.
 */
package com.belvelin.jetmovie.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.ViewModelFactory;
import app.movie.repository.MovieTvRepository;
import app.movie.repository.PopularResource;
import app.movie.repository.TrendingResource;
import app.ui.home.PopularObserver;
import app.ui.home.PosterAdapter;
import app.ui.home.TrendingAdapter;
import app.ui.home.TrendingObserver;

import com.belvelin.jetmovie.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Home: the trending slider and the popular poster grid, each fetched once into the database and
 * paged from there.
 */
public class PopularFragment extends Fragment {
    /**
     * Public, and null until onViewCreated creates it; MainActivityTest reads its current list to
     * match slides to items.
     */
    public TrendingAdapter trendingAdapter;
    public PosterAdapter popularAdapter;

    /**
     * Both views are looked up in onViewCreated; showLoading and showEmptyView would throw a
     * NullPointerException if called before that.
     */
    private ShimmerFrameLayout shimmer;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shimmer = view.findViewById(R.id.shimmer_home);
        emptyView = view.findViewById(R.id.tv_empty_home);

        trendingAdapter = new TrendingAdapter();
        RecyclerView trending = view.findViewById(R.id.rv_trending);
        // Horizontal and not reversed, so the first trending item sits at the left edge.
        trending.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        trending.setAdapter(trendingAdapter);

        popularAdapter = new PosterAdapter();
        RecyclerView popular = view.findViewById(R.id.rv_popular);
        // Three posters per row.
        popular.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        popular.setAdapter(popularAdapter);

        // Uses the repository of the factory instance, the one TestSupport drops before each test,
        // rather than building a new one here.
        MovieTvRepository repository = ViewModelFactory.companion.getInstance(requireContext()).dataRepository;
        // Observing with the view lifecycle owner rather than the fragment removes the observer
        // when the view is destroyed, so a recreated view does not end up with two observers.
        new TrendingResource(repository, repository.appExecutors).result.observe(getViewLifecycleOwner(), new TrendingObserver(this));
        new PopularResource(repository, repository.appExecutors).result.observe(getViewLifecycleOwner(), new PopularObserver(this));
    }

    /**
     * Hiding the shimmer also stops its animation, so it does not keep animating while gone.
     */
    public void showLoading(boolean loading) {
        shimmer.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            shimmer.startShimmer();
        } else {
            shimmer.stopShimmer();
        }
    }

    /**
     * Only toggles the empty text; the lists are left as they are.
     */
    public void showEmptyView(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
