/*
 * Holds a list of coordinate numbers, a type string and a Crs.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

data class Geometry(
    val coordinates: List<Double>,
    val crs: Crs,
    val type: String
)
