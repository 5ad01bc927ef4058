/*
 * Auth levels in ascending strength, from none up to two-factor.
 */
package com.valsaro.core.connections.auth

enum class AuthLevel {
    NONE,
    APIGEE,
    NETWORK_AUTH,
    USERNAME,
    TWO_FACTOR_AUTH
}
