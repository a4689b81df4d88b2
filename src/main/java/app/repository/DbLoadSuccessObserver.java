/*
 * Publishes each database value as a SUCCESS state with no message. DbSourceObserver attaches it
 * when shouldFetch says no network call is needed.
 */
package app.repository;

import androidx.lifecycle.Observer;

import app.state.DetailState;

import com.belvelin.jetmovie.vo.Status;

public final class DbLoadSuccessObserver implements Observer {
    public final NetworkBoundResource owner;

    public DbLoadSuccessObserver(NetworkBoundResource owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object newData) {
        owner.result.setValue(new DetailState<>(Status.SUCCESS, newData, null));
    }
}
