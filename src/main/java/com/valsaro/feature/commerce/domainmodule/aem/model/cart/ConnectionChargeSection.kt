/*
 * Holds three required label strings, decoded with kotlinx.serialization, for a device connection
 * charge in the cart.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

@Serializable
public data class ConnectionChargeSection(
    public val deviceConnectionChargeLabel: String,
    public val whatIsThisLabel: String,
    public val taxLabel: String,
)
