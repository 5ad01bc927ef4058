/*
 * Holds the title, description and button and link labels for declining AutoPay, serializable with
 * kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

/**
 * Each default fills a field that is absent from decoded input.
 */
@Serializable
data class AutoPayOptOutAEMContent(
    val title: String = "Your new price without AutoPay",
    val description: String = "You could save $5/month per line when you enroll in automatic monthly bill payments.",
    val autoPayOptOutPrimaryButtonText: String = "Continue without AutoPay",
    val autoPayOptOutLinkText: String = "Go back"
)
