/*
 * Uses the first database value of a NetworkBoundResource to decide once whether to fetch. It then
 * re-attaches the database source, either as LOADING while the call runs or as SUCCESS.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class DbSourceObserver implements Observer {
    public final NetworkBoundResource owner;
    public final LiveData dbSource;

    public DbSourceObserver(NetworkBoundResource owner, LiveData dbSource) {
        this.owner = owner;
        this.dbSource = dbSource;
    }

    @Override
    public final void onChanged(Object newData) {
        // Detached first so the decision runs only once; the same dbSource is re-added below with
        // a different observer.
        owner.result.removeSource(dbSource);
        if (owner.shouldFetch(newData)) {
            LiveData apiResponse = owner.createCall();
            owner.result.addSource(dbSource, new LoadingObserver(owner));
            owner.result.addSource(apiResponse, new ApiResponseObserver(owner, apiResponse, dbSource));
            return;
        }
        owner.result.addSource(dbSource, new DbLoadSuccessObserver(owner));
    }
}
