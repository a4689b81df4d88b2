/*
 * Sets up the main screen: it builds the view binding, makes the toolbar the action bar and ties
 * both the action bar and the bottom navigation to the nav host's controller. It then takes a
 * GenreViewModel from the shared ViewModelFactory and loads genre lists for "movie" and for "tv",
 * observing each with its own status observer for as long as this activity lives.
 */
package com.belvelin.jetmovie.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.glide.ViewModelFactory;
import app.ui.binding.MainScreenBinding;
import app.ui.home.GenreViewModel;
import app.ui.observer.FunctionAdapter;
import app.ui.observer.HomeStatusObserver;
import app.ui.observer.ListStatusObserver;

import com.belvelin.jetmovie.R;

/**
 * The main screen: the toolbar as action bar and the bottom navigation between Home and
 * Watchlist. It loads the movie and tv genre lists that the lists name their genres from.
 */
public class MainActivity extends AppCompatActivity {
    public MainScreenBinding binding;
    public AppBarConfiguration appBarConfiguration;
    public NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new MainScreenBinding(findViewById(R.id.container), findViewById(R.id.main_appbar),
                findViewById(R.id.nav_host_fragment), findViewById(R.id.nav_view), findViewById(R.id.toolbar));
        setSupportActionBar(binding.toolbar);

        // The controller belongs to the NavHostFragment that the layout declares with id
        // nav_host_fragment.
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHost.getNavController();
        // Both tabs are top-level; with nothing to go up to, the fallback answers false.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.navigation_home, R.id.navigation_watchlist)
                .setFallbackOnNavigateUpListener(new FunctionAdapter(() -> false))
                .build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Selecting a bottom tab navigates to the destination with the same id.
        NavigationUI.setupWithNavController(binding.bottomNav, navController);

        // Scoped to this activity, so the fragments shown in the nav host can ask for the same
        // GenreViewModel.
        GenreViewModel genreViewModel = new ViewModelProvider(this, ViewModelFactory.companion.getInstance(this)).get(GenreViewModel.class);
        genreViewModel.loadGenres("movie").observe(this, HomeStatusObserver.INSTANCE);
        genreViewModel.loadGenres("tv").observe(this, ListStatusObserver.INSTANCE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // When the controller cannot go up, the activity's own up handling runs.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
