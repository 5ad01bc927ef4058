/*
 * Serializable start of a speed test; its timestamp string may be null.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class Start(
    val timestamp: String?,
)
