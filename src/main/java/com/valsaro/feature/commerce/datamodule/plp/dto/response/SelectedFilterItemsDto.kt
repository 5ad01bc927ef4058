/*
 * Serializable response holding the chosen filter values for each category; a category the payload
 * omits stays null.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class SelectedFilterItemsDto(
    val brands: List<String>? = null,
    val operatingSystems: List<String>? = null,
    val wirelessTechnology: List<String>? = null,
    val simType: List<String>? = null
)
