/*
 * Serializable wrapper holding a required, non-null list of SuppressionRule entries.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

@Serializable
data class SuppressionRules(
    val suppressionRules: List<SuppressionRule>
)
