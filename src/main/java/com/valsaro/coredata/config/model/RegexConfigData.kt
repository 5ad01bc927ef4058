/*
 * Holds one string setting that kotlinx.serialization can encode and decode.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class RegexConfigData(
    val loginInterceptFilter: String
)
