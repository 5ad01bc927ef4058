/*
 * Holds a serializable eligibility result: a yes/no flag, a type string, and the listed reasons
 * for ineligibility.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityStatus(
    val eligibilityIndicator: Boolean,
    val eligibilityType: String,
    val ineligibleReasons: List<IneligibleReason>,
)
