/*
 * Immutable screen text grouped into general, summary and panel fields; only the eyebrow header
 * and the description label may be null, and each property is part of both the Parcel and the
 * serialized form.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class ReviewContent(
    //General
    val eyebrowHeader: String?,
    val header: String,
    //Summary
    val summaryLabel: String,
    val numberLabel: String,
    val descriptionLabel: String?,
    //Panel
    val primaryButton: String
) : Parcelable
