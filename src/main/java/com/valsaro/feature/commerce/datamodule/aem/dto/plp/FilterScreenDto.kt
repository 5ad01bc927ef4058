/*
 * Holds the filter screen's section titles and SIM label as decoded content, and converts them
 * unchanged into the domain FilterScreen.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.FilterScreen

import kotlinx.serialization.Serializable

/**
 * All five keys are required and must be non-null strings, or decoding fails.
 */
@Serializable
data class FilterScreenDto (
    val brandsTitle : String,
    val operatingSystemsTitle: String,
    val wirelessTechnologyTitle: String,
    val simTypesTitle: String,
    val physicalSIMLabel: String
)

fun FilterScreenDto.toModel(): FilterScreen {
    return FilterScreen(
        brandsTitle = brandsTitle,
        operatingSystemsTitle = operatingSystemsTitle,
        wirelessTechnologyTitle = wirelessTechnologyTitle,
        simTypesTitle = simTypesTitle,
        physicalSIMLabel = physicalSIMLabel
    )
}
