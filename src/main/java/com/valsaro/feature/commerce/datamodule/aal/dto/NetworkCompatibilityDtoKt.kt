@file:JvmName("NetworkCompatibilityDtoKt")

package com.valsaro.feature.commerce.datamodule.aal.dto

import com.valsaro.feature.commerce.domainmodule.aal.model.NetworkCompatibility

/**
 * Converts [NetworkCompatibilityDto] to domain model
 */
internal fun NetworkCompatibilityDto.toModel() = NetworkCompatibility(
    compatibility = compatibility,
    deviceManufacturer = deviceManufacturer,
    deviceMarketingName = deviceMarketingName
)
