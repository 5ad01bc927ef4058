package com.valsaro.core.auth

/**
 * The HTTP Request method for an API call
 */
enum class RequestMethod {
    GET,

    /**
     * The only method whose signing goes through an HttpURLConnection.
     */
    POST,

    PUT,

    /**
     * getPopToken returns an empty string for this method.
     */
    DELETE
}
