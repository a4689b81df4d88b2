/*
 * Holds a genre's id and name, and is Parcelable so it can be passed between Android components.
 */
package com.belvelin.jetmovie.data.source.local.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenreEntity(
    var id: Int,
    var name: String
):Parcelable
