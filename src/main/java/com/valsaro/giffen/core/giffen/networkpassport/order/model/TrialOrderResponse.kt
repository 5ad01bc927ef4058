/*
 * Serializable result of a trial order, carrying orderId and trialTmoMsisdn as plain strings.
 */
package com.valsaro.giffen.core.giffen.networkpassport.order.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialOrderResponse(
    val orderId: String,
    val trialTmoMsisdn: String
)
