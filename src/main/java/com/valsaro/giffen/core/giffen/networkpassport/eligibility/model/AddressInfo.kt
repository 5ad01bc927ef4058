/*
 * Serializable pair of an address status code and its message, both required.
 */
package com.valsaro.giffen.core.giffen.networkpassport.eligibility.model

import kotlinx.serialization.Serializable

@Serializable
data class AddressInfo(
    val addressStatusCode: String,
    val addressStatusMessage: String,
)
