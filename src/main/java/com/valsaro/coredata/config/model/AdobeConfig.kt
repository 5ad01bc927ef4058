/*
 * Holds one serializable settings record: an on/off flag, app and org identifiers, an environment
 * name, flags for which extensions to register, data-sharing toggles, and lists of action and
 * state events.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization decoding fails unless every field is
 * present; ActionEvent and StateEvent must also be serializable for this class to compile.
 */
@Serializable
data class AdobeConfig(
    val actionEvents: List<ActionEvent> ,
    val appId: String ,
    val enabled: Boolean ,
    val environment: String ,
    val orgId: String ,
    val registerAnalyticsExtension: Boolean ,
    val registerCampaignExtension: Boolean ,
    val registerIdentityExtension: Boolean ,
    val registerLifecycleExtension: Boolean ,
    val registerSignalExtension: Boolean ,
    val registerUserProfileExtension: Boolean ,
    val shareAdvertisingId: Boolean ,
    val shareIpAddress: Boolean ,
    val shareUserLocation: Boolean ,
    val stateEvents: List<StateEvent> ,
    val trackLifecycleMetrics: Boolean,
)
