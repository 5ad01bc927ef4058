/*
 * Holds five required text values decoded with kotlinx.serialization; none has a default, so input
 * missing any key fails to decode.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.plp

import kotlinx.serialization.Serializable

@Serializable
data class FilterScreen(
    val brandsTitle: String,
    val operatingSystemsTitle: String,
    val wirelessTechnologyTitle: String,
    val simTypesTitle: String,
    val physicalSIMLabel: String,
)
