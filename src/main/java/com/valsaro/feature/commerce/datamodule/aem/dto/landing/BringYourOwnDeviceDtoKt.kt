/*
 * Converts a decoded BringYourOwnDeviceDto into the domain BringYourOwnDevice; the fields are
 * passed by position, so reordering either constructor would quietly swap these strings.
 */
@file:JvmName("BringYourOwnDeviceDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.BringYourOwnDevice

fun BringYourOwnDeviceDto.toModel(): BringYourOwnDevice {
    return BringYourOwnDevice(
        description,
        browseText,
        hyperlink
    )
}
