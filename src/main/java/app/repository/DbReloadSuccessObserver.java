/*
 * Publishes each value from a fresh loadFromDb as SUCCESS with no message. ReloadFromDbRunnable
 * attaches it after the network returns an EMPTY response.
 */
package app.repository;

import androidx.lifecycle.Observer;

import app.state.DetailState;

import com.belvelin.jetmovie.vo.Status;

public final class DbReloadSuccessObserver implements Observer {
    public final NetworkBoundResource owner;

    public DbReloadSuccessObserver(NetworkBoundResource owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object newData) {
        owner.result.setValue(new DetailState<>(Status.SUCCESS, newData, null));
    }
}
