/*
 * Plain data holder for the text of a choice between a physical SIM and an eSIM, which can be
 * passed between Android components or decoded from serialized data.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keep stops the code shrinker from removing or renaming the class. Parcelize generates the
 * Parcelable code, and Serializable generates a kotlinx serializer. The four SIM labels are
 * nullable but have no defaults, so decoding still requires their keys unless the Json
 * configuration relaxes this.
 */
@Keep
@Parcelize
@Serializable
data class SelectPhoneSimTypeContent(
    val header: String,
    val description: String,
    val physicalSimCardLabel: String?,
    val physicalSimCardDescriptionLabel: String?,
    val eSimCardLabel: String?,
    val eSimCardDescriptionLabel: String?,
    val learnMoreLabel: String,
    val primaryButton: String
): Parcelable
