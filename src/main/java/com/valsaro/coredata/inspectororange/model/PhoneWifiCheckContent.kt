/*
 * Immutable text holder with a header, a description and a primary button label, all non-null,
 * that can travel as a Parcelable or be decoded with kotlinx.serialization.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class PhoneWifiCheckContent(//Panel
    val header: String,
    val description: String,
    val primaryButton: String
) : Parcelable
