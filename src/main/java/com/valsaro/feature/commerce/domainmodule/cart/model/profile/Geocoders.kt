/*
 * Describes one matched location by its address text, with Center, Geometry and Meta details.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

data class Geocoders(
    val address: String,
    val center: Center,
    val geometry: Geometry,
    val id: String,
    val meta: Meta,
    val precision: Int,
    val relevance: Int
)
