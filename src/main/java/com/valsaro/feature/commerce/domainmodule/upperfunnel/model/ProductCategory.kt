/*
 * Holds a product category's name and URL-encoded name, both nullable and serializable.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategory(
    val name: String?,
    val urlEncodedName: String?,
)
