/*
 * Models a payment arrangement details response for kotlinx.serialization, mapping three optional
 * JSON keys onto nullable properties.
 */
package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys still decode, and the options list may hold
 * null entries.
 */
@Serializable
data class PaymentArrangementDetailsResponseDTO(
    @SerialName("eligibility") val eligibility: Eligibility? = null,
    @SerialName("recentBillAmount") val recentBillAmount: RecentBillAmount? = null,
    @SerialName("options") val options: List<OptionsItem?>? = null
)
