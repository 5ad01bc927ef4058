/*
 * Holds fixed string keys: keys for a settings map, dotted paths built on one shared device
 * prefix, two location paths and two campaign notification keys.
 */
package com.valsaro.fusionadobeprovider.constants

object TmoAdobeConstants {
    // settings keys
    var analyticsServer: String = "analytics.server"
    var edgeServer: String = "edge.domain"
    var analyticsId: String = "analyticsId"
    var adobeConsents: String = "adobeConsents"
    var adobePushToken: String = "adobePushToken"
    var handleNotification: String = "handleNotofication"
    var customActionId: String = "customActionId"
    var notificationAction: String = "notificationAction"
    val AUTHENTICATION_STATE: String = "authenticatedState"
    var PRISM_NAME: String = "prismName"

    /**
     * The prefix is spliced into each of the five keys below at compile time, so TMO_ID becomes
     * "event_device_data.tmoid"; renaming the prefix renames all five.
     */
    const val EVENT_DEVICE_PREFIX: String = "event_device_data"
    const val DEFAULT_IP_ADDRESS: String = "0.0.0.0"
    const val TMO_ID = "${EVENT_DEVICE_PREFIX}.tmoid"
    const val TMO_ACCESS_TOKEN = "${EVENT_DEVICE_PREFIX}.accessToken"
    const val EXPERIENCE_CLOUD_ID = "${EVENT_DEVICE_PREFIX}.event_data.experience_cloud_id"
    const val TARGET_SESSION_ID = "${EVENT_DEVICE_PREFIX}.event_data.target_session_id"
    const val IPV4 = "${EVENT_DEVICE_PREFIX}.ipv4"
    /**
     * These paths sit under their own "user_location" root, not under the device prefix.
     */
    const val LOCATION_LATITUDE = "user_location.location_lat"
    const val LOCATION_LONGITUDE = "user_location.location_long"

    const val CAMPAIGN_ACTION_KEY = "action"
    const val CAMPAIGN_NOTIFICATION_TRACKING_KEY = "tracking"
}
