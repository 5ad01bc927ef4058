package com.valsaro.core.auth

/**
 * Levels of authentication recognized by the app.
 */
enum class AuthLevel {
    /**
     * No authentication for the current user.
     */
    NONE,

    /**
     * The current user is logged in via Apigee.
     */
    APIGEE,

    /**
     * The current user is logged in via network-based authentication.
     */
    NETWORK_AUTH,

    /**
     * The current user has executed a password-based login.
     */
    PASSWORD,

    /**
     * The current user has executed a password-based login AND a 2FA process.
     */
    TWO_FACTOR_AUTH,
}
