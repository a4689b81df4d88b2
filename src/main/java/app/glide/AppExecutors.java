package app.glide;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Database writes run on diskIO, other background work on executor, and LiveData updates on
 * mainThread.
 */
public final class AppExecutors {
    /**
     * One thread, so database writes run one at a time in the order they were submitted.
     */
    public final Executor diskIO = Executors.newSingleThreadExecutor();
    /**
     * At most three tasks run at once; the rest wait in the queue.
     */
    public final Executor executor = Executors.newFixedThreadPool(3);
    public final Executor mainThread = new MainThreadExecutor();

    /**
     * Posts each task to the main looper.
     */
    public static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
