/*
 * Immutable bundle of eight text values, four required and four nullable, that
 * kotlinx.serialization can decode and Android can pass inside a Parcel.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class DownloadPhoneESimProfileContent(
    val header: String,
    val description: String,
    val replyTextLabel: String?,
    val primaryButton: String,
    val eyebrowHeader: String?,
    val moreOptionsLabel: String?,
    val moreOptionsLinkLabel: String?,
    val downloadESimProfileLabel: String?
) : Parcelable
