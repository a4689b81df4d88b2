package com.belvelin.jetmovie.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * A movie or TV show as TMDB sends it: lists carry genre_ids, details carry genres. Movies have a
 * title, TV shows a name.
 */
data class ResultsItem(
    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("poster_path")
    val posterPath: String?,

    @field:SerializedName("backdrop_path")
    val backdropPath: String?,

    @field:SerializedName("media_type")
    val mediaType: String?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("vote_average")
    val voteAverage: Double,

    @field:SerializedName("overview")
    val overview: String?,

    @field:SerializedName("genre_ids")
    val genreIds: List<Int>?,

    @field:SerializedName("genres")
    val genres: List<ResultsGenre>?
)
