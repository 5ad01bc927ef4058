/*
 * Holds one element's layout settings, decoded from JSON under snake_case keys and passable
 * between Android components as a Parcelable.
 */
package com.valsaro.cardengine.coredata.position

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the defaults: null, a default-constructed Margin and Padding, or
 * "vertical" for orientation.
 */
@Serializable
@Keep
@Parcelize
data class ElementPosition (
    @SerialName("view_type")
    val viewType: String? = null,
    @SerialName("position")
    val position: List<Map<String, String>>? = null,
    @SerialName("scale_type")
    val scaleType: String? = null,
    @SerialName("size")
    val size: Size? = null,
    @SerialName("margins")
    val margins: Margin = Margin(),
    @SerialName("padding")
    val padding: Padding = Padding(),
    @SerialName("lottie_package")
    val lottiePackage: LottiePackage? = null,
    @SerialName("orientation")
    val orientation: String = "vertical"
) : Parcelable
