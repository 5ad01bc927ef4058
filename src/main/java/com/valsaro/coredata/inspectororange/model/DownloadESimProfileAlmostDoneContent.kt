/*
 * Holds a fixed set of text fields plus an optional list of Section entries, which
 * kotlinx.serialization can encode or decode and Android can pass between components as a
 * Parcelable.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field except sections is a non-null String with no default, so decoding fails if any of
 * them is missing or null; only sections accepts null.
 */
@Serializable
@Keep
@Parcelize
public data class DownloadESimProfileAlmostDoneContent(
    val header: String,
    val description: String,
    val replyLabel: String,
    val instructionsLabel: String,
    val sections: List<Section>?,
    val activationLabel: String,
    val scanQRcodeLabel: String,
    val qrCodeURL: String,
    val manualActivationLabel: String,
    val smdpAddressLabel: String,
    val smdpValuesLabel: String,
    val activationCodeLabel: String,
    val confirmationCodeLabel: String,
    val needHelpLabel: String,
    val faqPageLinkLabel: String,
    val faqPageLabelURL: String,
    val primaryButton: String
) : Parcelable
