/*
 * Routes a finished network call for a NetworkBoundResource by its status. SUCCESS saves the body
 * off the main thread, EMPTY reloads from the database, and ERROR republishes the database data
 * with the error message.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.response.ApiResponse;

import com.belvelin.jetmovie.data.source.remote.StatusResponse;

public final class ApiResponseObserver implements Observer {
    public final NetworkBoundResource owner;
    public final LiveData apiResponse;
    public final LiveData dbSource;

    public ApiResponseObserver(NetworkBoundResource owner, LiveData apiResponse, LiveData dbSource) {
        this.owner = owner;
        this.apiResponse = apiResponse;
        this.dbSource = dbSource;
    }

    @Override
    public final void onChanged(Object newData) {
        ApiResponse response = (ApiResponse) newData;
        // Both sources are detached first, so the LoadingObserver on dbSource stops emitting
        // LOADING and this observer gets no further call results.
        owner.result.removeSource(apiResponse);
        owner.result.removeSource(dbSource);
        // Any other status leaves result with no sources and no further updates.
        StatusResponse status = response.status;
        if (status == StatusResponse.SUCCESS) {
            owner.appExecutors.diskIO.execute(new SaveResultRunnable(owner, response));
        } else if (status == StatusResponse.EMPTY) {
            owner.appExecutors.mainThread.execute(new ReloadFromDbRunnable(owner));
        } else if (status == StatusResponse.ERROR) {
            // Re-adding dbSource lets ErrorObserver publish the database data along with the
            // error, instead of leaving result at LOADING.
            owner.result.addSource(dbSource, new ErrorObserver(owner, response));
        }
    }
}
