package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

/**
 * The parts of one suggested address; state is the long state name (callers map it to its code).
 */
@Serializable
data class AddressDetails(
    val street1: String = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = ""
)
