/*
 * Holds a decoded eligibility response, including its nested address, and maps it into the domain
 * Eligibility, converting the address through AddressDto.toModel.
 */
package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response

import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.Eligibility
import kotlinx.serialization.Serializable

/**
 * None of the properties has a default, so decoding fails if a payload is missing any of them.
 */
@Serializable
data class EligibilityDto(
    val address: AddressDto,
    val code: String,
    val eligibilityId: String,
    val expirationTime: Int,
    val meta: String,
    val serviceLevel: String,
    val status: String
) {

}

fun EligibilityDto.toModel(): Eligibility {
    return Eligibility(
        address.toModel(),
        code,
        eligibilityId,
        expirationTime,
        meta,
        serviceLevel,
        status
    )
}
