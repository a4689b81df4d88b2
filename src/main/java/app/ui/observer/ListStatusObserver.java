package app.ui.observer;

import androidx.lifecycle.Observer;

/**
 * Stateless singleton in the same form as the home observer, for the tv genre load.
 */
public final class ListStatusObserver implements Observer {
    public static final ListStatusObserver INSTANCE = new ListStatusObserver();

    @Override
    public final void onChanged(Object it) {
    }
}
