/*
 * Publishes database values as LOADING with no message while the network call runs, so cached data
 * shows during the fetch.
 */
package app.repository;

import androidx.lifecycle.Observer;

import app.state.DetailState;

import com.belvelin.jetmovie.vo.Status;

public final class LoadingObserver implements Observer {
    public final NetworkBoundResource owner;

    public LoadingObserver(NetworkBoundResource owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object newData) {
        owner.result.setValue(new DetailState<>(Status.LOADING, newData, null));
    }
}
