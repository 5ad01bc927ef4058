package com.valsaro.feature.commerce.domainmodule.cart.model.devices

import kotlinx.serialization.Serializable

/**
 * One address of the account's contact; any part may be missing.
 */
@Serializable
data class Contact(
    val zipCode: String?,
    val state: String?,
    val city: String?,
)
