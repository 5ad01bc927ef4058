/*
 * Bundles header, description, reply label and primary-button text into one value that
 * kotlinx.serialization can decode and Android can parcel.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the four is missing.
 */
@Serializable
@Keep
@Parcelize
data class PSimAlmostDoneContent(
    val header: String,
    val description: String,
    val replyLabel: String,
    val primaryButton: String
) : Parcelable
