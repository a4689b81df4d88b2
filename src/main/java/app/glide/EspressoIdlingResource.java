package app.glide;

import androidx.test.espresso.idling.CountingIdlingResource;

public final class EspressoIdlingResource {

    public static final CountingIdlingResource idlingResource;

    public static final EspressoIdlingResource instance = null;

    public static final void decrement() {
        // The counter starts at zero; going 1 to 0 records when the resource became idle, and more
        // decrements than increments fail at once.
        idlingResource.decrement();
    }

    public static final void increment() {
        // Going 0 to 1 records when the resource became busy; later increments only count.
        idlingResource.increment();

    }

    static {
        idlingResource = new CountingIdlingResource("GLOBAL");
    }
}
