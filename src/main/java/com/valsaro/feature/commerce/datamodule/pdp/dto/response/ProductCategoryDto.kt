/*
 * Declares the serializable product category; both names decode to null when missing.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategoryDto(
    val name: String? = null,
    val urlEncodedName: String? = null
)
