/*
 * Serializable payload carrying Facts with a visitor id, nullable data and optional
 * CustomAttributes that defaults to null when absent.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ClientFactsDTO(
    val adobeVisitorId: String,
    val facts: Facts,
    val data: String?,
    val customAttributes: CustomAttributes? = null
)
