/*
 * Carries a device's network compatibility value, manufacturer and marketing name; all three are
 * required strings.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCompatibility(
    val compatibility: String,
    val deviceManufacturer: String,
    val deviceMarketingName: String
)
