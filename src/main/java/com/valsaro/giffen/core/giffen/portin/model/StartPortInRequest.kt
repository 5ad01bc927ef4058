package com.valsaro.giffen.core.giffen.portin.model

import kotlinx.serialization.Serializable

/**
 * Body of the start-port-in call: the buyer's last name and postal code, as the order status uses them.
 */
@Serializable
data class StartPortInRequest(
    val lastName: String,
    val postalCode: String
)
