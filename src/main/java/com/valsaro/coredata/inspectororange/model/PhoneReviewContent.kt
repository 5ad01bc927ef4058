/*
 * Immutable text content with a header, optional labels, optional sections and two button strings,
 * serializable with kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class PhoneReviewContent(
    val header: String,
    val lineDescription: String?,
    val customerNameLabel: String?,
    val deviceLabel: String?,
    val currentDeviceLabel: String?,
    val newDeviceLabel: String?,
    val sections: List<Section>?,
    val primaryButton: String,
    val secondaryButton: String
) : Parcelable
