/*
 * Serializable holder of a category name and a URL-encoded name, both supplied as separate
 * strings.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategory(
    val name: String,
    val urlEncodedName: String
)
