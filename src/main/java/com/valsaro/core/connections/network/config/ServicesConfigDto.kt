/*
 * Serializable wrapper holding an optional unauth ApiUrlsDto that defaults to null when absent.
 */
package com.valsaro.core.connections.network.config

import kotlinx.serialization.Serializable

@Serializable
data class ServicesConfigDto(
    val unauth: ApiUrlsDto? = null
)
