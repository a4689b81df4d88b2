package com.belvelin.jetmovie.vo

/**
 * State of a resource's data; the observers branch on these constants.
 */
enum class Status {
    /**
     * ERROR may still carry data, such as a stored row.
     */
    SUCCESS,
    ERROR,
    LOADING
}
