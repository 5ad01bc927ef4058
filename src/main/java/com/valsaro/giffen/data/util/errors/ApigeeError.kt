package com.valsaro.giffen.data.util.errors

import kotlinx.serialization.Serializable

/**
 * One gateway error of an Apigee error body.
 */
@Serializable
data class ApigeeError(
    val code: String? = null,
    val userMessage: String? = null,
    val systemMessage: String? = null
)
