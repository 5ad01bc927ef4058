/*
 * Holds the text for a SIM insertion screen, decoded from serialized data and passable as a
 * Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three properties read differently named serialized keys through SerialName; no field has a
 * default, so a missing key makes decoding fail.
 */
@Serializable
@Keep
@Parcelize
data class InsertSimCardContent(
    val header: String,
    val description: String,
    @SerialName("howToInsertSimLabel")
    val helpHeader: String,
    @SerialName("fixedBatteryLabel")
    val helpLink1: String,
    @SerialName("removableBatteryLabel")
    val helpLink2: String,
    val noteLabel: String,
    val primaryButton: String,
) : Parcelable
