package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Content model for the "Which phone to activate" screen.
 */
@Serializable
@Keep
@Parcelize
data class WhichPhoneToActivateContent(
    val header: String,
    val description: String,
    val primaryButton: String,
    val secondaryButton: String
) : Parcelable
