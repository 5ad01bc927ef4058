package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    val final: Boolean? = null,
    val businessSuspendedDetails: BusinessSuspendedDetails? = null

) {

    @Serializable
    data class BusinessSuspendedDetails(
        val autoRestoreIndicator: Boolean? = null,
        val convenienceFee: String? = null,
    )
}
