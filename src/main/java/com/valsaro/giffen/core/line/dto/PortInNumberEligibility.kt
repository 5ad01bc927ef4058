package com.valsaro.giffen.core.line.dto

import kotlinx.serialization.Serializable

/**
 * Per-number eligibility result.
 */
@Serializable
data class PortInNumberEligibility(
    val portInNumber: String,
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val userMessage: String? = null,
)
