/*
 * Pairs benchmark figures with actual figures, serializable so it nests inside NetworkScorecard.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class Scorecard(
    val benchmark: Benchmark,
    val actual: Actual
)
