/*
 * Runs on the main thread after a network result is saved, and attaches a fresh loadFromDb source
 * whose values are published as SUCCESS.
 */
package app.repository;

public final class LoadFromDbRunnable implements Runnable {
    public final NetworkBoundResource owner;

    public LoadFromDbRunnable(NetworkBoundResource owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.result.addSource(owner.loadFromDb(), new NetworkSuccessObserver(owner));
    }
}
