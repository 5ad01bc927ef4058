/*
 * Pairs a line type string with whether that line may be upgraded.
 */
package com.valsaro.feature.commerce.domainmodule.lineupgrade.model

import androidx.compose.runtime.Immutable

@Immutable
data class Eligibility(
    val lineType: String?,
    val upgradeEligible: Boolean
)
