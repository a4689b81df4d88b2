package app.ui.observer;

import androidx.lifecycle.Observer;

import app.state.DetailState;

import com.belvelin.jetmovie.ui.MainActivity;

/**
 * Stateless singleton in the same form as the home observer.
 */
public final class ListStatusObserver implements Observer {
    public static final ListStatusObserver INSTANCE = new ListStatusObserver();

    @Override
    public final void onChanged(Object it) {
        DetailState data = (DetailState) it;
        int i = MainActivity.initMarker;
    }
}
