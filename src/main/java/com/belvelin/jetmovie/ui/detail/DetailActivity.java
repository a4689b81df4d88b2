/*
 * Shows one movie or TV show. The item arrives as the Intent extra "data", and its id is put into
 * DetailViewModel.dataId. Its media type chooses whether the tv or the movie detail LiveData is
 * observed, and each gets two observers: one fills the texts, the other the favourite state. A
 * VideosResource built from the repository loads the trailer for VideoObserver. The favourite
 * action passes the latest detail to WatchListViewModel.toggleFavorite. Because the menu can be
 * created after the favourite state arrives, the state is kept in a field and applied once the
 * menu item exists.
 */
package com.belvelin.jetmovie.ui.detail;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.glide.ViewModelFactory;
import app.movie.repository.MovieTvRepository;
import app.movie.repository.VideosResource;
import app.ui.binding.DetailInfoBinding;
import app.ui.binding.DetailScreenBinding;
import app.ui.detail.observer.DetailViewModel;
import app.ui.detail.observer.MovieDetailObserver;
import app.ui.detail.observer.MovieFavoriteObserver;
import app.ui.detail.observer.TvDetailObserver;
import app.ui.detail.observer.TvFavoriteObserver;
import app.ui.detail.observer.VideoObserver;
import app.watchlist.WatchListViewModel;

import com.belvelin.jetmovie.R;
import com.belvelin.jetmovie.data.source.local.entity.DataMovieTVEntity;

/**
 * The detail of the movie or TV show sent as the extra "data": its texts, its trailer, and the
 * favourite action that puts it on or takes it off the watchlist.
 */
public class DetailActivity extends AppCompatActivity {
    public DetailScreenBinding binding;
    /**
     * Holds no value until the activity sets one.
     */
    public String videoKey;
    /** The item as last read from the database; the favourite action flips it. */
    public DataMovieTVEntity detail;
    public WatchListViewModel watchListViewModel;

    private MenuItem favoriteItem;
    /**
     * The latest favourite state, kept so onCreateOptionsMenu can apply it when the menu item is
     * created later.
     */
    private boolean favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        View content = findViewById(R.id.content_detail);
        DetailInfoBinding info = new DetailInfoBinding(findViewById(R.id.content_detail), findViewById(R.id.card_trailer),
                content.findViewById(R.id.tv_title_detail), content.findViewById(R.id.tv_rating_detail),
                content.findViewById(R.id.tv_genres_detail), content.findViewById(R.id.tv_overview_detail),
                content.findViewById(R.id.wv_trailer));
        binding = new DetailScreenBinding(findViewById(R.id.detail_root), findViewById(R.id.app_bar_detail), info,
                findViewById(R.id.shimmer_detail), findViewById(R.id.toolbar_detail));
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra is required: its id and media type are read below with no null check.
        DataMovieTVEntity data = getIntent().getParcelableExtra("data");
        detail = data;
        ViewModelFactory factory = ViewModelFactory.companion.getInstance(this);
        ViewModelProvider provider = new ViewModelProvider(this, factory);
        watchListViewModel = provider.get(WatchListViewModel.class);
        DetailViewModel viewModel = provider.get(DetailViewModel.class);
        // The id drives the detail lookups that the observers below react to.
        viewModel.dataId.setValue(data.getId());
        // Any media type other than "tv", null included, is treated as a movie.
        if ("tv".equals(data.getMedia_type())) {
            viewModel.tvDetail.observe(this, new TvDetailObserver(this));
            viewModel.tvDetail.observe(this, new TvFavoriteObserver(this));
        } else {
            viewModel.movieDetail.observe(this, new MovieDetailObserver(this));
            viewModel.movieDetail.observe(this, new MovieFavoriteObserver(this));
        }

        MovieTvRepository repository = factory.dataRepository;
        // The repository's own executors run the video loading.
        new VideosResource(repository, data.getId(), data.getMedia_type(), repository.appExecutors).result
                .observe(this, new VideoObserver(info, this));
    }

    public void showLoading(boolean loading) {
        // The shimmer is shown while loading and removed from layout afterwards.
        binding.shimmer.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the texts: a movie's title or a show's name, its rating, genres and overview.
     */
    public void showDetail(String type, DataMovieTVEntity entity) {
        // Stores the entity so the favourite action toggles the copy read last, not the Intent's.
        detail = entity;
        // Example: a movie whose title is null shows its name instead; a tv item always shows its
        // name.
        String title = "tv".equals(type) || entity.getTitle() == null ? entity.getName() : entity.getTitle();
        binding.content.title.setText(title);
        // String.valueOf prints a null vote as "null".
        binding.content.rating.setText(String.valueOf(entity.getVote()));
        binding.content.genres.setText(entity.getGenre());
        binding.content.overview.setText(entity.getOverview());
        getSupportActionBar().setTitle(title);
    }

    public void setFavoriteState(boolean favorite) {
        this.favorite = favorite;
        // Before the menu exists only the flag is stored.
        if (favoriteItem != null) {
            favoriteItem.setIcon(favorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
            favoriteItem.setChecked(favorite);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        favoriteItem = menu.findItem(R.id.action_favorite);
        // Applies any state that arrived before the menu was created.
        setFavoriteState(favorite);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            // The change is expected to come back through the favourite observers, which call
            // setFavoriteState.
            watchListViewModel.toggleFavorite(detail);
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen instead of navigating.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
