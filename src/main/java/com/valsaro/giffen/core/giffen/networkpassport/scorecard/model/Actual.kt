/*
 * Serializable record of the actual start and end dates with performance, availability and
 * optional speed scores.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so standard JSON decoding requires every key, even the nullable ones.
 */
@Serializable
data class Actual(
        val actualStartDate: String?,
        val actualEndDate: String?,
        val performance: NetworkScoreDetail,
        val availability: NetworkScoreDetail,
        val speed: NetworkScoreDetail?
)
