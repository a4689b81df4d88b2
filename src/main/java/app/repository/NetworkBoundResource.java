package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.data.response.ApiResponse;
import app.glide.AppExecutors;
import app.state.DetailState;

import com.belvelin.jetmovie.vo.Status;

/**
 * Publishes database data, fetching from the network when shouldFetch asks for it, then saving the
 * result and re-reading the database.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    public final AppExecutors appExecutors;
    public final MediatorLiveData<DetailState<ResultType>> result;

    /**
     * Must be built on the main thread, because setValue requires it. The first loadFromDb is
     * posted to the main thread, so it runs once the subclass constructor has set its fields.
     */
    public NetworkBoundResource(AppExecutors mExecutors) {
        this.appExecutors = mExecutors;
        this.result = new MediatorLiveData<>();
        this.result.setValue(new DetailState<>(Status.LOADING, null, null));
        this.appExecutors.mainThread.execute(() -> {
            LiveData<ResultType> dbSource = this.loadFromDb();
            this.result.addSource(dbSource, new DbSourceObserver(this, dbSource));
        });
    }

    public abstract LiveData<ApiResponse<RequestType>> createCall();

    public abstract LiveData<ResultType> loadFromDb();

    public abstract void saveCallResult(RequestType obj);

    public abstract boolean shouldFetch(ResultType obj);
}
