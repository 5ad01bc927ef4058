/*
 * Wraps one required doNotSell object; with kotlinx.serialization, decoding fails if it is
 * missing.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class CcpaConfigData(
    val doNotSell: DoNotSellConfigData
)
