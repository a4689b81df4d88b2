package app.state;

import com.belvelin.jetmovie.vo.Status;

/**
 * What a resource publishes: its status, the data it has so far, and a message on error.
 */
public final class DetailState<T> {
    public final Status status;
    public final T data;
    public final String message;

    /**
     * All fields are final, so a published state never changes afterwards.
     */
    public DetailState(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
