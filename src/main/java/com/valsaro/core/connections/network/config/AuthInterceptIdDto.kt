/*
 * Serializable pair of optional intercept ids, each null when absent.
 */
package com.valsaro.core.connections.network.config

import kotlinx.serialization.Serializable

@Serializable
data class AuthInterceptIdDto(
    val customer: String? = null,
    val prospect: String? = null
)
