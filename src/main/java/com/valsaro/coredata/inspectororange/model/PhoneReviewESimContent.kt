/*
 * Immutable text content for one screen: a required header and two button captions, plus optional
 * labels and sections, that can travel in Android bundles or be decoded with
 * kotlinx.serialization.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class PhoneReviewESimContent(
    val header: String,
    val lineDescription: String?,
    val customerNameLabel: String?,
    val deviceLabel: String?,
    val currentDeviceLabel: String?,
    val newDeviceLabel: String?,
    val sections: List<Section>?,
    val primaryButton: String,
    val secondaryButton: String,
): Parcelable
