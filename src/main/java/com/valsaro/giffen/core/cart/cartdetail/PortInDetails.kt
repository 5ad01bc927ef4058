/*
 * Serializable record with an optional description, a required number string and required nested
 * account details.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class PortInDetails(
    val description: String?,
    val portInNumber: String,
    val portInAccountDetails: PortInAccountDetails
)
