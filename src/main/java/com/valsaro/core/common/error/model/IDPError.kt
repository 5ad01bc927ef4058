/*
 * Serializable ApiError payload carrying an optional code plus user and system messages.
 */
package com.valsaro.core.common.error.model

import kotlinx.serialization.Serializable

/**
 * Default values let decoding succeed when any field is absent.
 */
@Serializable
data class IDPError(
    val code: String? = null,
    val userMessage: String? = null,
    val systemMessage: String? = null
) : ApiError()
