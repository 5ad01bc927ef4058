package com.valsaro.feature.commerce.datamodule.cart.dto.error

import kotlinx.serialization.Serializable

/**
 * DTO for API error response body.
 *
 * Example JSON:
 * ```json
 * {
 *     "message": "Something went wrong"
 * }
 * ```
 */
@Serializable
data class ErrorResponse(
    val message: String
)
