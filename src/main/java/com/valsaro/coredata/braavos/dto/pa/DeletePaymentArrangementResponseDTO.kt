/*
 * Holds the kotlinx.serialization shape of a delete-payment-arrangement response; every field
 * defaults to null, so keys absent from the payload decode as null.
 */
package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

@Serializable
data class DeletePaymentArrangementResponseDTO(
    val status: String? = null,
    val isEligibleForPA: Boolean? = null,
    val isEligibleForOtp: Boolean? = null,
    val autoPayIndicator: Boolean? = null,
    val autoPayDate: String? = null,
    val totalDue: String? = null,
    val otpDetails: OtpDetailsDTO? = null
) {
    /**
     * Nested optional block; pastDue is numeric while billDueDate stays a raw string.
     */
    @Serializable
    data class OtpDetailsDTO(
        val pastDue: Float? = null,
        val billDueDate: String? = null
    )
}
