/*
 * Holds one line's upgrade eligibility data as an immutable serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.devices

import kotlinx.serialization.Serializable

/**
 * Generates a kotlinx serializer; no field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class Eligibility(
    val lineType: String,
    val upgradeEligible: Boolean,
    val reasonCode: String,
    val jumpNowAmount: String,
    val isJump3Preferred : Boolean,
    val isStackedJUMP3: Boolean
)
