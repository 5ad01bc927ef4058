package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response

import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.ShopEligibility

/**
 * Maps the response to the domain model, turning null strings into empty strings and a null error
 * list into an empty list; boolean flags pass through unchanged.
 */
fun ShopEligibilityResponseDto.toModel(): ShopEligibility =
    ShopEligibility(
        upgradeEligible = upgradeEligible,
        handsetAalEligible = handsetAalEligible,
        wearableAalEligible = wearableAalEligible,
        tabletAalEligible = tabletAalEligible,
        hotspotAalEligible = hotspotAalEligible,
        iotAalEligible = iotAalEligible,
        digitsAalEligible = digitsAalEligible,
        accessoryAalEligible = accessoryAalEligible,
        isEipEligible = isEipEligible,
        isLeaseEligible = isLeaseEligible,
        isBRP = isBRP,
        cbstate = cbstate.orEmpty(),
        cbzip = cbzip.orEmpty(),
        compatiblePlanSoc = compatiblePlanSoc.orEmpty(),
        ineligibilityErrors = ineligibilityErrors?.map { it.toModel() }.orEmpty(),
    )
