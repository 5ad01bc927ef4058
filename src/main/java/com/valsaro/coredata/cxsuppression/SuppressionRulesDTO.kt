/*
 * Serializable wrapper whose rule list is optional; decoding input that lacks the field yields
 * null.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

@Serializable
data class SuppressionRulesDTO(
    val suppressionRules: List<SuppressionRuleDTO>? = null
)
