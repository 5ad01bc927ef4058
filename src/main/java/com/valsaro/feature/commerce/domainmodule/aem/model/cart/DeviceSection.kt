/*
 * Bundles six serializable text labels; none has a default value, so decoding fails when any of
 * the six keys is absent.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSection(
    val taxLabel: String,
    val perMonthLabel: String,
    val deviceSizeColorLabel: String,
    val strikeThroughLabel: String,
    val fullPriceLabel: String,
    val removeLabel: String,
)
