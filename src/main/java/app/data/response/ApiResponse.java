/*
 * Immutable holder whose fields are set once in the constructor and read directly.
 */
package app.data.response;

import com.belvelin.jetmovie.data.source.remote.StatusResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries a status, an optional payload and an optional message.
 */
public final class ApiResponse<T> {


    public final StatusResponse status;

    public final T data;

    public final String message;

    /**
     * Throws if status is null; data and message are stored as given and may be null.
     */
    public ApiResponse(StatusResponse status, T data, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
