package com.valsaro.coredata.repcallback.dto

import kotlinx.serialization.Serializable

/**
 * Transport-level rep-callback customer info payload.
 */
@Serializable
data class CustomerInfoDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val languagePreference: String? = null,
    val emailAddress: String? = null,
    val msisdn: String? = null,
    val puertoRicoCustomer: Boolean? = null,
    val ban: String? = null,
    val callbackNumber: String? = null,
)
