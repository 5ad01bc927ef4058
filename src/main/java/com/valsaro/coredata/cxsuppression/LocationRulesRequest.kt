/*
 * Serializable request pairing a location with a list of suppression rule types.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

@Serializable
data class LocationRulesRequest(
    var locationType: LocationType = LocationType.NOT_AVAILABLE,
    var locationData: String? = null,
    var ruleTypes: List<SuppressionRuleType> = listOf(SuppressionRuleType(SuppressionRuleTypes.CXR_SUPPRESSION))
)
