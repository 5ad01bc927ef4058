/*
 * Models the content of an eSIM compatibility-check screen, with its text labels, seven nested
 * section objects and two optional prices, for decoding with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings a missing key fails decoding,
 * even for the nullable dccListPrice and dccSalePrice.
 */
@Serializable
data class CheckESimCompatibilityContentDto(
    val screenTitleLabel: String,
    val bringDeviceLabel: String,
    val screenHeadingLabel: String,
    val switchToPSimLinkLabel: String,
    val legalDisclaimerLabel: String,
    val needHelpTitleLabel: String,
    val needHelpDescriptionLinkLabel: String,
    val doneButtonLabel: String,
    val imeiInputSection: ImeiInputSectionDto,
    val successSection: SuccessSectionDto,
    val bringPhoneSection: BringPhoneSectionDto,
    val errorSection: ErrorSectionDto,
    val pSimSection: PSimSectionDto,
    val findYourImeiNumberSection: FindYourImeiNumberSectionDto,
    val keepAndSwitchSection: KeepAndSwitchSectionDto,
    val junkFeeLabel: String,
    val dccListPrice: Int?,
    val dccSalePrice: Int?,
    val junkFeePlus: String,
    val onlineOnly: String,

    )
