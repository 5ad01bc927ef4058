/*
 * Fixed set of six named environment constants for the network configuration.
 */
package com.valsaro.core.connections.network.config

enum class CommonEnvironments {
    MOCK,
    UITEST,
    DEV,
    PROD,
    STAGING,
    QLAB02
}
