/*
 * Serializable holder for an authorization's status code and reason code and description; each
 * field accepts null.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationDto(
    val reasonCode: String?,
    val reasonDescription: String?,
    val statusCode: String?,
)
