/*
 * Holds the provider's settings as a kotlinx.serialization model whose properties are bound to
 * snake_case keys through @SerialName, so Kotlin names such as isEnabled can change without
 * changing the serialized keys.
 */
package com.valsaro.fusionadobeprovider.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs appId, prismUrl, prismId, environment, analyticsServer and data_layer because
 * they have no defaults, and a missing one makes decoding fail. Every other key may be absent; for
 * example, input without register_target_extension yields registerTargetExtension = false.
 */
@Serializable
data class TmoAdobeSettings(
    @SerialName("enabled") val isEnabled: Boolean = false,
    @SerialName("redirect_edge_calls") val shouldRedirectEdgeCalls: Boolean = false,
    @SerialName("app_id") val appId: String,
    @SerialName("prism_url") val prismUrl: String,
    @SerialName("prism_id") val prismId: String,
    @SerialName("environment") val environment: String,
    @SerialName("analytics_server") val analyticsServer: String,
    @SerialName("edge_domain") val edgeDomain: String = "",
    @SerialName("register_analytics_extension") val registerAnalyticsExtension: Boolean = false,
    @SerialName("register_campaign_extension") val registerCampaignExtension: Boolean = false,
    @SerialName("register_identity_extension") val registerIdentityExtension: Boolean = false,
    @SerialName("register_lifecycle_extension") val registerLifecycleExtension: Boolean = false,
    @SerialName("register_signal_extension") val registerSignalExtension: Boolean = false,
    @SerialName("register_userprofile_extension") val registerUserProfileExtension: Boolean = false,
    @SerialName("register_target_extension") val registerTargetExtension: Boolean = false,
    @SerialName("register_edge_extension") val registerEdgeExtension: Boolean = false,
    @SerialName("register_edge_consent_extension") val registerEdgeConsentExtension: Boolean = false,
    @SerialName("register_edge_identity_extension") val registerEdgeIdentityExtension: Boolean = false,
    @SerialName("register_messaging_extension") val registerMessaging: Boolean = false,
    @SerialName("register_assurance") val registerAssurance: Boolean = false,
    @SerialName("share_advertising_id") val shareAdvertisingId: Boolean = false,
    @SerialName("track_lifecycle_metrics") val trackLifecycleMetrics: Boolean = false,
    @SerialName("data_layer") val dataLayer: TmoDataLayerConfig
) {
    // The empty companion gives extension functions a receiver, so they can be declared on
    // TmoAdobeSettings.Companion and called on the class name itself.
    companion object
}
