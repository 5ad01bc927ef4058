/*
 * Immutable holder of seven text fields that can be passed between Android components as a
 * Parcelable and decoded with kotlinx.serialization.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Parcelize
@Serializable
@Keep
data class NeedPhysicalSIMContent(
    val header: String,
    val helpLabel: String,
    val chatLinkLabel: String,
    val chatLinkURL: String,
    val contactLabel: String,
    val primaryButton: String,
    val secondaryButton: String
) : Parcelable
