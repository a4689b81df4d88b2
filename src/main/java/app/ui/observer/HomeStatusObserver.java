package app.ui.observer;

import androidx.lifecycle.Observer;

import app.state.DetailState;

import com.belvelin.jetmovie.ui.MainActivity;

/**
 * Shared singleton observer; it casts each value but changes no state.
 */
public final class HomeStatusObserver implements Observer {
    public static final HomeStatusObserver INSTANCE = new HomeStatusObserver();

    @Override
    public final void onChanged(Object it) {
        // Any value that is not a DetailState throws ClassCastException here.
        DetailState data = (DetailState) it;
        int i = MainActivity.initMarker;
    }
}
