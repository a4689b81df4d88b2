package com.belvelin.jetmovie.data.source.local.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A movie or TV show as stored in the dataMovieTVEntities table; it travels to the detail screen
 * as the Intent extra "data". Movies carry a title, TV shows a name.
 */
@Parcelize
data class DataMovieTVEntity(
    var id: String?,
    var imagePath: String?,
    var title: String?,
    var vote: Double?,
    var genre: String?,
    var name: String?,
    var media_type: String?,
    var backDropPath: String?,
    var overview: String?,
    var isFavorite: Boolean = false
) : Parcelable
