package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

/**
 * No default and non-null, so decoding fails without "productFamily" present.
 */
@Serializable
data class ProductFamilyResponseDto(
    val productFamily: ProductFamilyDto
)
