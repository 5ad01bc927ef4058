/*
 * Carries actual start and end dates as unparsed strings plus performance, availability and speed
 * score details, all nullable.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized field keys.
 */
@Serializable
data class ActualDto(
    val actualStartDate: String?,
    val actualEndDate: String?,
    val performance: NetworkScoreDetailDto?,
    val availability: NetworkScoreDetailDto?,
    val speed: NetworkScoreDetailDto?
)
