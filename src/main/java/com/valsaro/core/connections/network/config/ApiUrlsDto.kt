/*
 * Serializable holder for the apigee gateway URL that ApiUrlUnAuthMapper reads.
 */
package com.valsaro.core.connections.network.config

import kotlinx.serialization.Serializable

@Serializable
data class ApiUrlsDto(
    val apigee: String,
)
