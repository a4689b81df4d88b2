/*
 * Runs on the main thread after an EMPTY network response, and attaches a new loadFromDb source
 * whose values DbReloadSuccessObserver publishes.
 */
package app.repository;

public final class ReloadFromDbRunnable implements Runnable {
    public final NetworkBoundResource owner;

    public ReloadFromDbRunnable(NetworkBoundResource owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.result.addSource(owner.loadFromDb(), new DbReloadSuccessObserver(owner));
    }
}
