/*
 * Carries an address update together with the person's name parts.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

/**
 * Only address1 and address2 can be reassigned after construction; country falls back to "US" when
 * a caller leaves it out.
 */
data class UpdateAddressRequest(
    val city: String,
    val state: String,
    var address1: String,
    var address2: String,
    val zipCode: String,
    val notes: String,
    val country: String = "US",
    //Address also contains firstName, lastName and middleName
    val firstName: String,
    val lastName: String,
    val middleName: String
)
