package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Content model for the Watch Review screen.
 */
@Serializable
@Keep
@Parcelize
data class WatchReviewContent(
    val eyebrowHeader: String,
    val header: String,
    val summaryLabel: String,
    val numberLabel: String,
    val primaryButton: String
) : Parcelable
