/*
 * Serializable configuration grouping device profiling, MCC settings, a speed test URL and string
 * lists for autopay discounts and order retries.
 */
package com.valsaro.giffen.core.config.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing.
 */
@Serializable
data class ProspectUnauth(
    val deviceProfiling: DeviceProfiling,
    val mccConfig: MCCConfig,
    val speedTestUrl: String,
    val autopayDiscountEligibleTypes: List<String>,
    val pendingOrderRetryErrors: List<String>
)
