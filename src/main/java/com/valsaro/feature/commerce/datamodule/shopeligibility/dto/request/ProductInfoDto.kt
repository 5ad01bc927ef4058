/*
 * Serializable category and subcategory pair; decoding fails if either string is missing.
 */
package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class ProductInfoDto(
    val category: String,
    val subCategory: String
)
