/*
 * Immutable bundle of display strings and optional sections that can be passed between Android
 * components as a Parcelable and decoded with kotlinx.serialization.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class DownloadESimProfileAllSetContent(
    val header: String,
    val description: String,
    val instructionsLabel: String,
    val sections: List<Section>?,
    val activationLabel: String,
    val manualActivationLabel: String,
    val smdpAddressLabel: String,
    val smdpValuesLabel: String,
    val activationCodeLabel: String,
    val confirmationCodeLabel: String,
    val needHelpLabel: String?,
    val needhelpLabel: String?,
    val faqPageLinkLabel: String,
    val faqPageLabelURL: String,
    val primaryButton: String
) : Parcelable
