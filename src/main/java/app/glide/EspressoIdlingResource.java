package app.glide;

import android.os.SystemClock;

public final class EspressoIdlingResource {

    public static final b.y.a.b.a_2 idlingResource;

    public static final EspressoIdlingResource instance = null;

    public static final void decrement() {
        b.y.a.b.a_2 resource = idlingResource;
        // The counter starts at zero; going 1 to 0 records when the resource became idle.
        int count = resource.b.decrementAndGet();
        if (count == 0) {
            resource.d = SystemClock.uptimeMillis();
        }

        // More decrements than increments leave the counter negative, which fails at once.
        if (count <= -1) {
            throw new IllegalStateException("Counter has been corrupted! counterVal=" + count);
        }
    }

    public static final void increment() {
        b.y.a.b.a_2 resource = idlingResource;
        // Going 0 to 1 records when the resource became busy; later increments only count.
        if (resource.b.getAndIncrement() == 0) {
            resource.c = SystemClock.uptimeMillis();
        }

    }

    static {
        idlingResource = new b.y.a.b.a_2("GLOBAL");
    }
}
