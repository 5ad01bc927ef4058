package com.valsaro.core.connections.network.config

/**
 * Base URL and client key of a remote config environment.
 */
data class RemoteConfigEnvironmentData(
    val baseUrl: String,
    val clientKey: String
)
