package app.transition;

import android.os.IBinder;
import android.view.View;

import java.util.Objects;

/**
 * Identifies the window a view is attached to: two are equal for views in the same window.
 */
public class WindowIdImpl {
    private final IBinder token;

    public WindowIdImpl(View view) {
        // The token is null while the view is detached, so all detached views compare equal.
        this.token = view.getWindowToken();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowIdImpl && Objects.equals(((WindowIdImpl) other).token, token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }
}
