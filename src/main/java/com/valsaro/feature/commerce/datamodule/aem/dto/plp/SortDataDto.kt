/*
 * Serializable shape of a sort section: a title and its list of options.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.plp

import kotlinx.serialization.Serializable

@Serializable
data class SortDataDto(
    val title: String,
    val options: List<SortOptionDto>
) {
    companion object
}
