/*
 * Serializable ApiError variant whose two fields are read from the JSON keys "errors" and "error".
 */
package com.valsaro.core.connections.network.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are nullable, so each accepts a JSON null value.
 */
@Serializable
public data class DabApiError(
    @SerialName("errors") val apigeeErrors: ApigeeErrors?, @SerialName("error") val dabError: List<DabError>?,
) : ApiError()
