/*
 * Six text values, including a chat link label and URL, held immutably; kotlinx.serialization can
 * encode and decode them, and Android components can pass them as a Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class HelpActivateESIMContent(
    val header: String,
    val description: String,
    val chatLinkLabel: String,
    val chatLinkURL: String,
    val contactLabel: String,
    val primaryButton: String
): Parcelable
