/*
 * Serializable CCPA config holding an optional do-not-sell section, null when absent.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class CcpaConfigDto
    (
    val doNotSell: DoNotSellConfigDataDto? = null
    )
