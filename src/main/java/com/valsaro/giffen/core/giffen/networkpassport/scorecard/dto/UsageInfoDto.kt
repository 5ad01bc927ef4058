/*
 * Holds used and allocated data amounts as nullable, unparsed strings for kotlinx serialization.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto

import kotlinx.serialization.Serializable

@Serializable
data class UsageInfoDto(
    val usedData: String?,
    val allocatedData: String?
)
