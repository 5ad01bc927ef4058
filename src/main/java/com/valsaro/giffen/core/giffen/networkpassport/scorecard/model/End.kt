/*
 * Holds a nullable timestamp string, made serializable through kotlinx.serialization.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class End(
    val timestamp: String?,
)
