/*
 * Decodes an optional enabled flag; an absent key leaves it null.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class UnAuthConfigDto(
    val enabled: Boolean? = null,
)
