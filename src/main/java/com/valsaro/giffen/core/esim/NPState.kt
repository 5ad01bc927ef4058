package com.valsaro.giffen.core.esim

/**
 * The network pass eSIM setup state kept in the eSIM store: clearCache resets it to "Started",
 * and it becomes RESERVED once a reservation is cached.
 */
enum class NPState(val value: String) {
    RESERVED("Reserved"),
}
