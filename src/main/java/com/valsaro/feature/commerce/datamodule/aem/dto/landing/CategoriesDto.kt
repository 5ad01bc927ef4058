/*
 * Decodable category section holding a title and its category entries, both required.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesDto(
    val titleLabel: String,
    val categoryList: List<CategoryListDto>
)
