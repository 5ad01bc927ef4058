/*
 * Carries a shopper's shop eligibility as plain values: per-category Boolean flags, state and zip
 * strings, compatible plan codes and an optional list of ineligibility errors.
 */
package com.valsaro.feature.commerce.domainmodule.shopeligibility.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires every property except ineligibilityErrors, which defaults to
 * null when its key is absent.
 */
@Serializable
data class ShopEligibility(
    val upgradeEligible: Boolean,
    val handsetAalEligible: Boolean,
    val wearableAalEligible: Boolean,
    val tabletAalEligible: Boolean,
    val hotspotAalEligible: Boolean,
    val iotAalEligible: Boolean,
    val digitsAalEligible: Boolean,
    val accessoryAalEligible: Boolean,
    val isEipEligible: Boolean,
    val isLeaseEligible: Boolean,
    val isBRP: Boolean,
    val cbstate: String,
    val cbzip: String,
    val compatiblePlanSoc: List<String>,
    val ineligibilityErrors: List<IneligibilityErrors>? = null
)
