package com.valsaro.cardengine.datarepository.network.error

/**
 * All the stateful error status that SDK will be working on based on [ErrorHandlerImpl]
 * NO_INTERNET_ERROR is to capture the custom error where the device does not have internet.
 * NETWORK_ERROR is to capture any IOException, e.g. a SocketTimeout on slow or no internet.
 */
enum class CeErrorState {

    /**
     * Only the Throwable path in ErrorHandlerImpl produces the specific HTTP states below; the
     * result-based path yields only INVALID_ACCESS_TOKEN or UNKNOWN.
     */
    BAD_GATEWAY, // HTTP 502 - Bad Gateway
    BAD_REQUEST, // HTTP 400 - Bad Request
    FORBIDDEN, // HTTP 403 - Forbidden
    HTTP_ERROR, // Some generic HTTP Error
    INTERNAL_ERROR, // HTTP 500 - Internal server error
    INVALID_ACCESS_TOKEN, // HTTP 401 - Unauthorized error
    NETWORK_ERROR, // Any IOException error
    NOT_FOUND, // HTTP 404 - Not Found
    NO_INTERNET_ERROR, // When no internet is available in device
    UNKNOWN // Generic error
}
