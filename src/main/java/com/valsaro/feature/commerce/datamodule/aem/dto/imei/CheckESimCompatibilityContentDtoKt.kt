/*
 * Builds the domain model for the eSIM compatibility screen from its decoded content. Plain labels
 * and price fields are copied unchanged, and each nested section calls its own toModel, so one
 * call converts the whole tree.
 */
@file:JvmName("CheckESimCompatibilityContentDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import com.valsaro.feature.commerce.domainmodule.aem.model.imei.CheckESimCompatibilityContent

/**
 * Each nested toModel call picks its overload by receiver type. The bring-phone section uses the
 * mapping above, and the junk-fee and price values pass through without formatting.
 */
fun CheckESimCompatibilityContentDto.toModel(): CheckESimCompatibilityContent =
    CheckESimCompatibilityContent(
        screenTitleLabel = screenTitleLabel,
        bringDeviceLabel = bringDeviceLabel,
        screenHeadingLabel = screenHeadingLabel,
        switchToPSimLinkLabel = switchToPSimLinkLabel,
        legalDisclaimerLabel = legalDisclaimerLabel,
        needHelpTitleLabel = needHelpTitleLabel,
        needHelpDescriptionLinkLabel = needHelpDescriptionLinkLabel,
        doneButtonLabel = doneButtonLabel,
        imeiInputSection = imeiInputSection.toModel(),
        successSection = successSection.toModel(),
        bringPhoneSection = bringPhoneSection.toModel(),
        errorSection = errorSection.toModel(),
        pSimSection = pSimSection.toModel(),
        findYourImeiNumberSection = findYourImeiNumberSection.toModel(),
        keepAndSwitchSection = keepAndSwitchSection.toModel(),
        junkFeeLabel = junkFeeLabel,
        dccListPrice = dccListPrice,
        dccSalePrice = dccSalePrice,
        junkFeePlus = junkFeePlus,
        onlineOnly = onlineOnly,
    )
