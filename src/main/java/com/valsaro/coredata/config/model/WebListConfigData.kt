/*
 * Serializable config holding two required domain string lists, domainAllowedList and
 * domainHeaderEnrichmentAllowedList.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class WebListConfigData(
    val domainAllowedList: List<String>,
    val domainHeaderEnrichmentAllowedList: List<String>
)
