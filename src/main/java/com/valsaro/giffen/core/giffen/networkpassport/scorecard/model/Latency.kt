/*
 * Pairs a nullable integer minimum with a nullable float jitter for kotlinx serialization.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class Latency(
    val minimum: Int?,
    val jitter: Float?,
)
