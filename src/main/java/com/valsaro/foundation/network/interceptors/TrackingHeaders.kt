/*
 * Holds the header names that the tracking interceptor writes onto each request, kept as
 * compile-time constants so they can be shared.
 */
package com.valsaro.foundation.network.interceptors

/**
 * List of Headers used for tracking
 */
object TrackingHeaders {
    const val SESSION_ID = "session-id"
    const val ACTIVITY_ID = "activity-id"
    const val TIMESTAMP = "timestamp"
    const val CHANNEL_ID = "channel-id"
    const val INTERACTION_ID = "interaction-id"
    const val APPLICATION_ID = "application-id"
    const val ORIGIN_APPLICATION_ID = "origin-application-id"
}
