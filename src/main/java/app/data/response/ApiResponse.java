package app.data.response;

import com.belvelin.jetmovie.data.source.remote.StatusResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries a status and an optional payload; the message argument is accepted but never stored, so
 * body stays null.
 */
public final class ApiResponse<T> {


    public final StatusResponse status;

    public final T data;

    public final String body;

    public ApiResponse(StatusResponse status, T data, String message) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.body = null;
    }
}
