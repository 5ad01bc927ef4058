/*
 * Serializable holder for two string lists, product types and SKUs, with no checks on their
 * contents.
 */
package com.valsaro.feature.commerce.datamodule.promotion.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class ProductDto(
    val productTypes: List<String>,
    val skus: List<String>
)
