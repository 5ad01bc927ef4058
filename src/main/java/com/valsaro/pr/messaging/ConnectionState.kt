/*
 * Three connection states, one marking that a reconnect threshold was reached.
 */
package com.valsaro.pr.messaging

enum class ConnectionState {
    NOT_CONNECTED,
    CONNECTED,
    RECONNECT_THRESHOLD_REACHED
}
