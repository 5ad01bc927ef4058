/*
 * Wraps a list of Geocoders entries in one container object.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

data class Geocoder(
    val geocoders: List<Geocoders>
)
