/*
 * Publishes values of the database source that is reloaded after a saved network result as SUCCESS
 * with no message. LoadFromDbRunnable attaches it.
 */
package app.repository;

import androidx.lifecycle.Observer;

import app.state.DetailState;

import com.belvelin.jetmovie.vo.Status;

public final class NetworkSuccessObserver implements Observer {
    public final NetworkBoundResource owner;

    public NetworkSuccessObserver(NetworkBoundResource owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object newData) {
        owner.result.setValue(new DetailState<>(Status.SUCCESS, newData, null));
    }
}
