package app.glide;

import androidx.test.espresso.idling.CountingIdlingResource;

public final class EspressoIdlingResource {

    public static final CountingIdlingResource idlingResource;

    public static final EspressoIdlingResource instance = null;

    public static final void decrement() {
        CountingIdlingResource resource = idlingResource;
        // The counter starts at zero; going 1 to 0 records when the resource became idle, and more
        // decrements than increments fail at once.
        resource.decrement();
    }

    public static final void increment() {
        CountingIdlingResource resource = idlingResource;
        // Going 0 to 1 records when the resource became busy; later increments only count.
        resource.increment();

    }

    static {
        idlingResource = new CountingIdlingResource("GLOBAL");
    }
}
