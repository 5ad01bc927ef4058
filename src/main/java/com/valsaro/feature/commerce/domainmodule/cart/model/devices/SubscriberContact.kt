package com.valsaro.feature.commerce.domainmodule.cart.model.devices

import kotlinx.serialization.Serializable

/**
 * A line's contact: the subscriber's own names, and the account address when one is known.
 */
@Serializable
data class SubscriberContact(
    val firstName: String?,
    val lastName: String?,
    val zipCode: String? = null,
    val state: String? = null,
    val city: String? = null,
)
