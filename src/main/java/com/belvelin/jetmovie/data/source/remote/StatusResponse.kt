package com.belvelin.jetmovie.data.source.remote

/**
 * Outcome of a network call; ApiResponseObserver branches on these constants.
 */
enum class StatusResponse {
    SUCCESS,
    /**
     * Its own constant, so observers can branch on it apart from SUCCESS and ERROR.
     */
    EMPTY,
    ERROR
}
