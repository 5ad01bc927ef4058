/*
 * Serializable error record; decoding fails without errorDesc or errorCode, while errorDetails may
 * be absent or null.
 */
package com.valsaro.coredata.repcallback.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorsDto(
    val errorDesc: String,
    val errorCode: String,
    val errorDetails: List<ErrorDetailDto>? = null
)
