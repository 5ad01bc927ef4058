/*
 * Immutable bundle of display strings, decodable by kotlinx.serialization and passable through
 * Android Bundles via Parcelize.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The nullable labels have no defaults, so under default Json settings the serialized input must
 * still include their keys.
 */
@Serializable
@Parcelize
@Keep
data class UpdateNewLineSimContent(
    val header: String,
    val description: String,
    val newDeviceLabel: String,
    val newDeviceDescriptionLabel: String?,
    val currentDeviceLabel: String?,
    val currentDeviceDescriptionLabel: String?,
    val primaryButton: String
) : Parcelable
