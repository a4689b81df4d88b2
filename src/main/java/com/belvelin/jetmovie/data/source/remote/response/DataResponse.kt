package com.belvelin.jetmovie.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * One page of TMDB's trending list.
 */
data class DataResponse(
    @field:SerializedName("results")
    val results: List<ResultsItem>?
)
