/*
 * Publishes each database value as an ERROR state carrying the failed response's message, so
 * cached data can still be shown. ApiResponseObserver attaches it on an ERROR status.
 */
package app.repository;

import androidx.lifecycle.Observer;

import app.data.response.ApiResponse;
import app.state.DetailState;

import com.belvelin.jetmovie.vo.Status;

public final class ErrorObserver implements Observer {
    public final NetworkBoundResource owner;
    public final ApiResponse response;

    public ErrorObserver(NetworkBoundResource owner, ApiResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void onChanged(Object newData) {
        owner.result.setValue(new DetailState<>(Status.ERROR, newData, response.message));
    }
}
