/*
 * Holds the header, button text, link and labels for a screen of other eSIM profile download
 * options; kotlinx serialization builds it from data, and Parcelize lets it travel in Android
 * Bundles.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from renaming or removing this class, so serialization and parceling
 * still find it; sections is the only nullable property.
 */
@Serializable
@Keep
@Parcelize
data class DownloadESimProfileMoreOptionsContent(
    val header: String,
    val sections: List<Section>?,
    val scanCodeLabel: String,
    val manualActivationLabel: String,
    val manualActivationDescriptionLabel: String,
    val smdpAddressLabel: String,
    val smdpValuesLabel: String,
    val activationCodeLabel: String,
    val confirmationCodeLabel: String,
    val scanCodeImageLabel: String,
    val needHelpLabel: String,
    val faqPageLinkLabel: String,
    val faqPageLabelURL: String,
    val primaryButton: String
) : Parcelable
