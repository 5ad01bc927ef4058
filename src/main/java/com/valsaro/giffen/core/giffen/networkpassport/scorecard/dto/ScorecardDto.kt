/*
 * Serializable pairing of benchmark and actual values; either side may be null.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto

import kotlinx.serialization.Serializable

@Serializable
data class ScorecardDto(
    val benchmark: BenchmarkDto?,
    val actual: ActualDto?,
)
