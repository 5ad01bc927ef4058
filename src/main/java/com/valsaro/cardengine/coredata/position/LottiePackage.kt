/*
 * Holds playback settings with defaults, plus a mutable, nullable package_url, and can be
 * serialized with kotlinx.serialization or passed as an Android Parcelable.
 */
package com.valsaro.cardengine.coredata.position

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class LottiePackage (
    val loopMode: String = "loop",
    val repeatCount: Int = 0,
    val color: String = "none",
    val speed: Float = 2.0f,
    var package_url: String? = null
): Parcelable
