/*
 * Groups ten text strings for SIM, EID and IMEI scanning into one value that kotlinx.serialization
 * can decode and Android can pass in a Parcel.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class ScanCodeContent(
    val scanSIMHeader: String,
    val scanSIMInfoLabel: String,
    val scanEIDHeader: String,
    val scanEIDInfoLabel: String,
    val scanIMEIHeader: String,
    val scanIMEIInfoLabel: String,
    val scanSettingsLabel: String,
    val scanEIDLabel: String,
    val scanIMEILabel: String,
    val scanSIMLabel: String
) : Parcelable
