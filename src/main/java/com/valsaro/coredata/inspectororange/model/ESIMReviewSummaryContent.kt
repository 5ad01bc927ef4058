/*
 * Holds the text for an eSIM review summary, serializable through kotlinx.serialization and
 * Parcelable so it can travel in Android Bundles.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Sections may be null as well as empty, so readers must check both.
 */
@Keep
@Serializable
@Parcelize
data class ESIMReviewSummaryContent(
    val header: String,
    val lineDescription: String,
    val deviceLabel: String,
    val customerNameLabel: String,
    val currentDeviceLabel: String,
    val newDeviceLabel: String,
    val sections: List<Section>?,
    val primaryButton: String,
    val secondaryButton: String
) : Parcelable {
    /**
     * Empty, but it gives a receiver for companion extension functions.
     */
    companion object
}
