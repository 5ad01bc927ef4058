/*
 * Carries a benchmark period's start and end dates as strings, plus its performance, availability
 * and speed score details, each nullable.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto

import kotlinx.serialization.Serializable

@Serializable
data class BenchmarkDto(
    val benchmarkStartDate: String?,
    val benchmarkEndDate: String?,
    val performance: NetworkScoreDetailDto?,
    val availability: NetworkScoreDetailDto?,
    val speed: NetworkScoreDetailDto?,
)
