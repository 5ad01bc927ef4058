/*
 * Wraps one required, non-null suppression rule type for kotlinx serialization.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

@Serializable
data class SuppressionRuleType(
    val suppressionRule: SuppressionRuleTypes
)
