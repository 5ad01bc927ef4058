/*
 * Maps the decoded label set into the domain KeepAndSwitchSection, copying each field across
 * unchanged.
 */
@file:JvmName("KeepAndSwitchSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import com.valsaro.feature.commerce.domainmodule.aem.model.imei.KeepAndSwitchSection

/**
 * Arguments are passed by position, so their order must match the KeepAndSwitchSection
 * constructor's parameters; swapping two labels would still compile.
 */
fun KeepAndSwitchSectionDto.toModel() = KeepAndSwitchSection(
    keepAndSwitchTitleLabel,
    breakFromCurrentCarrierLabel,
    eligibleDevicesLabel,
    eligibleDevicesList1Label,
    eligibleDevicesList2Label,
    eligibleDevicesList3Label,
    eligibleDevicesList4Label,
    eligibleDevicesList5Label,
    findOutToSwitchLinkLabel,
    keepAndSwitchDetailsLabel
)
