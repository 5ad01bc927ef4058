/*
 * Serializable holder for an optional cnf string, null by default.
 */
package com.valsaro.core.connections.auth.credentials

import kotlinx.serialization.Serializable

@Serializable
data class Device(
    val cnf: String? = null,
)
