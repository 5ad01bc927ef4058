/*
 * Holds a fixed set of display strings, including a chat link URL and two button captions, as an
 * immutable value that can be serialized and parcelled.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding input that lacks any key fails.
 */
@Serializable
@Keep
@Parcelize
data class HavePhysicalSIMContent(
    val header: String,
    val description: String,
    val helpLabel: String,
    val chatLinkLabel: String,
    val chatLinkURL: String,
    val contactLabel: String,
    val primaryButton: String,
    val secondaryButton: String,
) : Parcelable
