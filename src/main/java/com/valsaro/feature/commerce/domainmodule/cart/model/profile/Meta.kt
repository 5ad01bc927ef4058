/*
 * Holds structured address parts for a location, plus its key, place type and isMDU flag.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

data class Meta(
    val city: String,
    val country: String,
    val isMDU: Boolean,
    val locationKey: String,
    val placeType: String,
    val state: String,
    val street1: String,
    val zipCode: String
)
