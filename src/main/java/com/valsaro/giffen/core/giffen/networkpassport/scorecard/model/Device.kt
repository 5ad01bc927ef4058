/*
 * Serializable record carrying only the device platform, which may be null.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class Device(
    val platform: String?
)
