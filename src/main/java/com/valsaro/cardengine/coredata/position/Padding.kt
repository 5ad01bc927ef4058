package com.valsaro.cardengine.coredata.position

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** Padding in dp; a missing side is 0. */
@Serializable
@Keep
@Parcelize
data class Padding(
    val left: Int = 0,
    val right: Int = 0,
    val top: Int = 0,
    val bottom: Int = 0
) : Parcelable
