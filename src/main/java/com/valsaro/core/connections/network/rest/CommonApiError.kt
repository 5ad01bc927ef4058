/*
 * Serializable ApiError variant holding a plain status string and message.
 */
package com.valsaro.core.connections.network.rest

import kotlinx.serialization.Serializable

@Serializable
public data class CommonApiError(public val status: String, public val message: String) : ApiError()
