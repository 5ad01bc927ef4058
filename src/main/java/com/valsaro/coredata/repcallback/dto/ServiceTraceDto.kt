/*
 * Serializable trace entry; all six string fields are required and non-null when decoding.
 */
package com.valsaro.coredata.repcallback.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServiceTraceDto(
    val responseCode: String,
    val definition: String,
    val description: String,
    val service: String,
    val source: String,
    val operation: String)
