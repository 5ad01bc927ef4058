/*
 * Serializable settings pairing an enable switch with a list of allowed MCC strings.
 */
package com.valsaro.giffen.core.config.model

import kotlinx.serialization.Serializable

@Serializable
data class MCCConfig(
    val enable: Boolean,
    val allowedMcc: List<String>
)
