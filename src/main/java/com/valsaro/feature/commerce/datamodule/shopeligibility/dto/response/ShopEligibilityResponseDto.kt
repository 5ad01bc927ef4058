/*
 * Defines the serializable form of a shop eligibility response and converts it into the domain
 * ShopEligibility model. The Boolean flags are required in the payload, while the location, plan
 * and error fields are optional and default to null until toModel replaces them with empty values.
 */
package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.ShopEligibility

/**
 * Because the eleven Boolean fields have no defaults, kotlinx.serialization rejects a payload
 * missing any of them. A missing optional field simply becomes null.
 */
@Serializable
data class ShopEligibilityResponseDto(
    val upgradeEligible: Boolean,
    val handsetAalEligible: Boolean,
    val wearableAalEligible: Boolean,
    val tabletAalEligible: Boolean,
    val hotspotAalEligible: Boolean,
    val iotAalEligible: Boolean,
    val digitsAalEligible: Boolean,
    val accessoryAalEligible: Boolean,
    val isEipEligible: Boolean,
    val isLeaseEligible: Boolean,
    val isBRP: Boolean,
    val cbstate: String? = null,
    val cbzip: String? = null,
    val compatiblePlanSoc: List<String>? = null,
    val ineligibilityErrors: List<IneligibilityErrorsDto>? = null
)

/**
 * For example, a payload without cbzip and with null ineligibilityErrors yields cbzip "" and an
 * empty error list. Each present error is mapped in order through its own toModel.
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
