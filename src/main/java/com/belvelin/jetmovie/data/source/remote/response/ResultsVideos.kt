package com.belvelin.jetmovie.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * One video; the key is its YouTube id.
 */
data class ResultsVideos(
    @field:SerializedName("key")
    val key: String
)
