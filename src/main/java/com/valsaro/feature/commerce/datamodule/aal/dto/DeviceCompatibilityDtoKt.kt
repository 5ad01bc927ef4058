/*
 * Converts the serialized device compatibility data into the domain DeviceCompatibility model,
 * copying scalar fields unchanged.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import com.valsaro.feature.commerce.domainmodule.aal.model.DeviceCompatibility

fun DeviceCompatibilityDto.toModel(): DeviceCompatibility {
    // Only blockStatus and networkCompatibility are converted, each by its own toModel extension.
    return DeviceCompatibility(
        blockStatus = blockStatus.toModel(),
        deviceImei1 = deviceImei1,
        esimSupported = esimSupported,
        imei = imei,
        networkCompatibility = networkCompatibility.toModel(),
        serviceUp = serviceUp,
        validEid = validEid,
        profileoverriderequired = profileoverriderequired
    )
}
