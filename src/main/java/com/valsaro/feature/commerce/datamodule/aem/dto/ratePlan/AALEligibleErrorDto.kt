package com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan

import kotlinx.serialization.Serializable

/**
 * DTO: AALEligibleError
 *
 * Represents an error returned during AAL eligibility checks.
 *
 * Fields:
 * code        – Identifier of the eligibility error
 * message     – Main error message
 * description – Extra information about the error
 * cta         – Optional list of call-to-action items
 */
@Serializable
data class AALEligibleErrorDto(
        val code: String,
        val message: String,
        val description: String,
        val cta: List<CTAItemDto>? = null
)
