/*
 * Holds five text strings, including an IMEI label and two button captions, that
 * kotlinx.serialization can decode and Android can pass as a Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class WhichWatchToActivateContent(
    val header: String,
    val description: String,
    val imeiLabel: String,
    val primaryButton: String,
    val secondaryButton: String
) : Parcelable
