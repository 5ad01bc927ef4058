package com.evdedex.monitoring.sdk.callbacks

/**
 * Which step of a monitoring call failed.
 */
enum class MonitoringErrorType {
    CSDS_ERROR,
    IDP_ERROR,
    REQUEST_ERROR
}
