/*
 * Models a configuration decoded from snake_case JSON keys: app and organization identifiers, an
 * environment name, flags for which extensions to register and which user data to share, and lists
 * of action and state events.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is nullable and defaults to null, so a key missing from the input decodes to null
 * instead of failing, and callers can tell an absent flag from an explicit false; ActionEventDto
 * and StateEventDto need serializers of their own for this class to compile.
 */
@Serializable
data class AdobeConfigDto(
    @SerialName("action_events")
    val actionEvents: List<ActionEventDto>? = null,

    @SerialName("app_id")
    val appId: String? = null,

    @SerialName("enabled")
    val enabled: Boolean? = null,

    @SerialName("environment")
    val environment: String? = null,

    @SerialName("org_id")
    val orgId: String? = null,

    @SerialName("register_analytics_extension")
    val registerAnalyticsExtension: Boolean? = null,

    @SerialName("register_campaign_extension")
    val registerCampaignExtension: Boolean? = null,

    @SerialName("register_identity_extension")
    val registerIdentityExtension: Boolean? = null,

    @SerialName("register_lifecycle_extension")
    val registerLifecycleExtension: Boolean? = null,

    @SerialName("register_signal_extension")
    val registerSignalExtension: Boolean? = null,

    @SerialName("register_user_profile_extension")
    val registerUserProfileExtension: Boolean? = null,

    @SerialName("share_advertising_id")
    val shareAdvertisingId: Boolean? = null,

    @SerialName("share_ip_address")
    val shareIpAddress: Boolean? = null,

    @SerialName("share_user_location")
    val shareUserLocation: Boolean? = null,

    @SerialName("state_events")
    val stateEvents: List<StateEventDto>? = null,

    @SerialName("track_lifecycle_metrics")
    val trackLifecycleMetrics: Boolean? = null
)
