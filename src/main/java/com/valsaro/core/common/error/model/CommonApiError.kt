package com.valsaro.core.common.error.model

import kotlinx.serialization.Serializable

/**
 * Error body with a status and a message. Both fields are non-null, so decoding fails when either
 * key is missing.
 */
@Serializable
data class CommonApiError(val status: String, val message: String) : ApiError()
