/*
 * Serializable record holding an optional description and a nullable Boolean flag.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class PortInAccountDetails(
    val description: String?,
    val usePrimaryLinePortInData: Boolean?
)
