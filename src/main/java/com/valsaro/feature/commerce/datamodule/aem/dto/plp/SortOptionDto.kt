/*
 * Serializable shape of one sort choice: its value and whether it is selected.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.plp

import kotlinx.serialization.Serializable

@Serializable
data class SortOptionDto(
    val value: String,
    val isSelected: Boolean
) {
    companion object
}
