/*
 * Serializable record pairing optional benchmark start and end date strings with performance,
 * availability and speed score details.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

/**
 * The three score details are non-null, so decoding fails without them.
 */
@Serializable
data class Benchmark(
    val benchmarkStartDate: String?,
    val benchmarkEndDate: String?,
    val performance: NetworkScoreDetail,
    val availability: NetworkScoreDetail,
    val speed: NetworkScoreDetail
)
