/*
 * Holds a product category's display name and URL-encoded name for kotlinx serialization.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategoryDto(val name:String, val urlEncodedName:String)
