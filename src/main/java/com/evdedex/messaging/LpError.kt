package com.evdedex.messaging

/**
 * Error types reported through the messaging events.
 *
 * INVALID_CERTIFICATE - Failed to get a valid certificate pinning for the service
 * */
enum class LpError{
    /**
     * Categories passed to messaging error events; INVALID_CERTIFICATE is raised when the pusher
     * request fails certificate pinning.
     */
    IDP,
    CSDS,
    INVALID_CERTIFICATE,
    SOCKET,
    TIMEOUT,
    INVALID_SDK_VERSION,
    UNKNOWN,
    STEP_UP_FAILURE;
}
