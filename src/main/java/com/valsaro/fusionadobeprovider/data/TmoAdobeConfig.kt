/*
 * Holds a settings record decoded from snake_case keys, with each key mapped by @SerialName to a
 * camelCase property and the data_layer section decoded through its own nested type.
 */
package com.valsaro.fusionadobeprovider.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding throws a MissingFieldException whenever any key is
 * absent, including the data_layer object. TmoDataLayerConfig needs a serializer of its own for
 * the generated serializer to compile.
 */
@Serializable
data class TmoAdobeConfig(
    @SerialName("enabled")
    val isEnabled: Boolean,
    @SerialName("app_id")
    val appId: String,
    @SerialName("prism_enabled")
    val prismEnabled: Boolean,
    @SerialName("prism_url_ios")
    val prismUrlIos: String,
    @SerialName("prism_url_android")
    val prismUrlAndroid: String,
    @SerialName("prism_id")
    val prismId: String,
    @SerialName("environment")
    val environment: String,
    @SerialName("analytics_server")
    val analyticsServer: String,
    @SerialName("register_analytics_extension")
    val registerAnalyticsExtension: Boolean,
    @SerialName("register_campaign_extension")
    val registerCampaignExtension: Boolean,
    @SerialName("register_identity_extension")
    val registerIdentityExtension: Boolean,
    @SerialName("register_lifecycle_extension")
    val registerLifecycleExtension: Boolean,
    @SerialName("register_signal_extension")
    val registerSignalExtension: Boolean,
    @SerialName("register_userprofile_extension")
    val registerUserProfileExtension: Boolean,
    @SerialName("share_advertising_id")
    val shareAdvertisingId: Boolean,
    @SerialName("track_lifecycle_metrics")
    val trackLifecycleMetrics: Boolean,
    @SerialName("data_layer")
    val dataLayer: TmoDataLayerConfig
)
