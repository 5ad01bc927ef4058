/*
 * Pairs a type string with a Properties object; Geometry holds one.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

data class Crs(
    val properties: Properties,
    val type: String
)
