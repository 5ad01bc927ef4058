/*
 * Serializable holder for a network scorecard payload; every field is nullable, so decoded data
 * may carry null for any part.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto

import kotlinx.serialization.Serializable

@Serializable
data class NetworkScorecardDto(
    val zipCode: String?,
    val serviceProviderName: String?,
    val trialInfo: TrialInfoDto?,
    val trialStatus: TrialStatusDto?,
    val networkScorecard: ScorecardDto?,
)
