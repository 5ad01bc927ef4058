/*
 * Serializable pairing of Meta with ClientPaymentHistorySubFacts, both required when decoding.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ClientPaymentHistory(
    val meta: Meta,
    val subfacts: ClientPaymentHistorySubFacts
)
