/*
 * Holds a serializable status detail; explanation and subStatusCode may be omitted when decoding
 * and then default to null.
 */
package com.valsaro.coredata.repcallback.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResponseStatusDetailDto(
    val definition: String,
    val explanation:String? = null,
    val serviceTrace: List<ServiceTraceDto>,
    val subStatusCode: String? =null
)
