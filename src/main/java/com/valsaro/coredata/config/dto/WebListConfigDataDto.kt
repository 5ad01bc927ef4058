/*
 * Serializable DTO for the two domain lists, read from snake_case JSON keys.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let either key be missing from the payload.
 */
@Serializable
data class WebListConfigDataDto(
    @SerialName("domain_allowed_list")
    val domainAllowedList: List<String>? = null,
    @SerialName("domain_header_enrichment_allowed_list")
    val domainHeaderEnrichmentAllowedList: List<String>? = null
)
