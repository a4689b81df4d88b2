package com.belvelin.jetmovie.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * TMDB's videos of one movie or TV show.
 */
data class GetDetailVideos(
    @field:SerializedName("results")
    val results: List<ResultsVideos>?
)
