/*
 * Maps the decoded IMEI-help DTO onto its domain model, passing the four labels through unchanged.
 */
@file:JvmName("FindYourImeiNumberSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import com.valsaro.feature.commerce.domainmodule.aem.model.imei.FindYourImeiNumberSection

fun FindYourImeiNumberSectionDto.toModel(): FindYourImeiNumberSection {
    // The arguments are positional, so their order must match the model constructor's parameters.
    return FindYourImeiNumberSection(
        findIMEITitleLabel,
        findIMEIHeadingLabel,
        iphoneSettingLabel,
        androidSettingLabel
    )
}
