/*
 * Serializable holder of four optional strings; each defaults to null, so any subset may be
 * supplied.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkScoreCardRequest(
    val eligibilityId: String? = null,
    val trialPhoneNumber :String? = null,
    val oldCarrier :String? = null,
    val searchZipCode :String? = null
)
