/*
 * Models a network scorecard response decoded from JSON, where the zip code, trial and scorecard
 * parts may each be null.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto

import kotlinx.serialization.Serializable

@Serializable
data class NetworkScoreCardResponseDto(
    val zipCode: String?,
    val trialInfo: TrialInfoDto?,
    val networkScorecard: NetworkScorecardDto?
)
