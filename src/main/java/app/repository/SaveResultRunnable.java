/*
 * Stores a successful response body through saveCallResult on the disk executor. It then moves to
 * the main thread to reload from the database, because addSource must run there.
 */
package app.repository;

import app.data.response.ApiResponse;

public final class SaveResultRunnable implements Runnable {
    public final NetworkBoundResource owner;
    public final ApiResponse response;

    public SaveResultRunnable(NetworkBoundResource owner, ApiResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        owner.saveCallResult(response.data);
        owner.appExecutors.mainThread.execute(new LoadFromDbRunnable(owner));
    }
}
