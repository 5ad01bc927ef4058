/*
 * Wraps a list of Product values in one immutable data class.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

data class Accessories(
    val products: List<Product>
)
