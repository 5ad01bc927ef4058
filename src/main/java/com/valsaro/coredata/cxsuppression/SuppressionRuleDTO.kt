/*
 * Holds one suppression rule's type, location class, expiry day counts and template list as a
 * kotlinx-serializable value.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input that omits keys still decodes.
 */
@Serializable
data class SuppressionRuleDTO(
    val ruleType: SuppressionRuleTypes? = null,
    val locationClass: LocationClass? = null,
    val ruleExpirationDays: Int? = null,
    val consentExpirationDays: Int? = null,
    val noConsentExpirationDays: Int? = null,
    val templates: List<TemplateDTO>? = null
)
