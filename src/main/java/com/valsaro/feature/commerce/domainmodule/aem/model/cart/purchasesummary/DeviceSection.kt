/*
 * Carries the device section's label texts and total as plain strings, serializable and read-only.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Decoding requires all five fields because none has a default value.
 */
@Serializable
@Immutable
data class DeviceSection(
    val deviceLabel: String,
    val eSimLabel: String,
    val pSimLabel: String,
    val imeiLabel: String,
    val deviceTotal: String,
)
