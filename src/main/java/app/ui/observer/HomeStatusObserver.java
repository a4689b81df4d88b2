package app.ui.observer;

import androidx.lifecycle.Observer;

/**
 * Shared singleton observer; it keeps the movie genre load observed but changes no state.
 */
public final class HomeStatusObserver implements Observer {
    public static final HomeStatusObserver INSTANCE = new HomeStatusObserver();

    @Override
    public final void onChanged(Object it) {
    }
}
