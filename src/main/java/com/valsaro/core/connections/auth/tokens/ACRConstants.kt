package com.valsaro.core.connections.auth.tokens

// Authentication context class reference levels
object ACRConstants {
    /**
     * Levels rise from network-only to two-factor authentication.
     */
    const val ACR_NETWORK = "loa1"

    const val ACR_USERNAME = "loa2"

    const val ACR_2FA = "loa3"
}
