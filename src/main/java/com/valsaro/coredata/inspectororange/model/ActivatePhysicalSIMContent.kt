/*
 * Holds display strings for a physical SIM activation screen, serializable via
 * kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class ActivatePhysicalSIMContent(
    val header: String,
    val description: String,
    val physicalSimCardLabel: String,
    val physicalSimCardDescriptionLabel: String,
    val primaryButton: String
) : Parcelable
