package com.belvelin.jetmovie.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * TMDB's genre list for one media type.
 */
data class DataGenre(
    @field:SerializedName("genres")
    val genres: List<ResultsGenre>?
)
