package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Config for AutoPay feature toggles.
 * Provides flags to enable or disable the Manage and Reenroll CTAs.
 * Omitted fields stay null here; AutoPayMapper maps them to true.
 */
@Serializable
data class AutoPayDto(
    // Enables the Manage CTA when true; disabled when false. Null if omitted.
    @SerialName("manage_cta_enabled")
    val manageCtaEnabled: Boolean? = null,
    // Enables the Reenroll CTA when true; disabled when false. Null if omitted.
    @SerialName("reenroll_cta_enabled")
    val reenrollCtaEnabled: Boolean? = null
)
