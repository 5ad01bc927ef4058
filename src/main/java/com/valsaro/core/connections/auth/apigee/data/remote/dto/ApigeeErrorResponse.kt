/*
 * Holds the message of an error body, which may be JSON null.
 */
package com.valsaro.core.connections.auth.apigee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ApigeeErrorResponse(val message: String?)
