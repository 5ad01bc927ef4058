/*
 * Serializable holder of an optional billing system name and URL.
 */
package com.valsaro.coredata.braavos.model.guestpay

import kotlinx.serialization.Serializable

@Serializable
data class Supported(
    val billingSystemName: String? = null,
    val url: String? = null
)
