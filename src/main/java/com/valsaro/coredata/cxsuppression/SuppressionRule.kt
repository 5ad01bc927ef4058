/*
 * Holds one suppression rule's type, location class, three expiration counts and its list of
 * templates.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization requires every property type, including SuppressionRuleTypes,
 * LocationClass and Template, to be serializable as well.
 */
@Serializable
data class SuppressionRule(
    val ruleType: SuppressionRuleTypes,
    val locationClass: LocationClass,
    val ruleExpirationDays: Int,
    val consentExpirationDays: Int,
    val noConsentExpirationDays: Int,
    val templates: List<Template>
)
