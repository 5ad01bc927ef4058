/*
 * Holds the text strings for one screen as a value that kotlinx.serialization can decode and
 * Android can pass as a Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * All nine fields are required non-null strings with no defaults, so decoding input that lacks any
 * of them fails.
 */
@Serializable
@Keep
@Parcelize
data class EnterEIDContent(
    val header: String,
    val description: String,
    val dialText: String,
    val findSettingsLabel: String,
    val findSettingsURL: String,
    val hintText: String,
    val helperText: String,
    val errorText: String,
    val primaryButton: String,
) : Parcelable
