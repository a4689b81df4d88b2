/*
 * Decodes a single TMDB genre's numeric id and display name from JSON.
 */
package com.belvelin.jetmovie.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class ResultsGenre(
    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("name")
    val name: String
)
