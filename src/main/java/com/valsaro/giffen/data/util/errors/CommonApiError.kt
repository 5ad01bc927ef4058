/*
 * ApiError subtype whose status and message have no defaults, so both must decode.
 */
package com.valsaro.giffen.data.util.errors

import kotlinx.serialization.Serializable

@Serializable
data class CommonApiError(val status: String, val message: String) : ApiError()
