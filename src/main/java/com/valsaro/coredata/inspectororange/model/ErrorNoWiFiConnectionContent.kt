/*
 * Carries three strings of screen text as one value that Android can parcel and
 * kotlinx.serialization can decode.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class ErrorNoWiFiConnectionContent(
    val header: String,
    val description: String,
    val primaryButton: String
): Parcelable
