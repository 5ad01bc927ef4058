/*
 * Holds a single point as latitude and longitude Double values.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

data class Center(
    val lat: Double,
    val lng: Double
)
