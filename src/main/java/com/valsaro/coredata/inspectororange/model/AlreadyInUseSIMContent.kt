/*
 * Bundles seven required strings into an immutable value that kotlinx.serialization can encode and
 * Android can pass in a Parcel.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class AlreadyInUseSIMContent(
    val header: String,
    val description: String,
    val helpLabel: String,
    val chatLinkLabel: String,
    val chatLinkURL: String,
    val contactLabel: String,
    val primaryButton: String,
) : Parcelable
