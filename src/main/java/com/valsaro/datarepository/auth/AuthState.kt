/*
 * Enumerates four authentication states, including UNKNOWN, as plain constants with no data.
 */
package com.valsaro.datarepository.auth

enum class AuthState {
    AUTH,
    UN_AUTH,
    NETWORK_AUTH,
    UNKNOWN
}
