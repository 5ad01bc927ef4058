/*
 * Serializable wrapper whose single field holds the decoded product DTO list.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductListResponseDto(
    val products : List<ProductListDto>
)
