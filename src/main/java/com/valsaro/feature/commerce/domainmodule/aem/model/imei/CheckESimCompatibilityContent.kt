/*
 * Holds the text labels, nested section objects and two optional prices that make up one screen's
 * content, as a single serializable value that Compose may treat as stable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.imei

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings each must appear in the input; only
 * dccListPrice and dccSalePrice accept null.
 */
@Serializable
@Immutable
data class CheckESimCompatibilityContent(
    val screenTitleLabel: String,
    val bringDeviceLabel:String,
    val screenHeadingLabel: String,
    val switchToPSimLinkLabel:String,
    val legalDisclaimerLabel: String,
    val needHelpTitleLabel: String,
    val needHelpDescriptionLinkLabel: String,
    val doneButtonLabel: String,
    val imeiInputSection: ImeiInputSection,
    val successSection: SuccessSection,
    val bringPhoneSection: BringPhoneSection,
    val errorSection: ErrorSection,
    val pSimSection: PSimSection,
    val findYourImeiNumberSection: FindYourImeiNumberSection,
    val keepAndSwitchSection: KeepAndSwitchSection,
    val junkFeeLabel: String,
    val dccListPrice: Int?,
    val dccSalePrice: Int?,
    val junkFeePlus: String,
    val onlineOnly: String
)
