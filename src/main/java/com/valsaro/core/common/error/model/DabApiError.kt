package com.valsaro.core.common.error.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Error body of the DAB services. JSON key "errors" maps to apigeeErrors (gateway failures) and
 * "error" to dabError (service failures); either may be absent.
 */
@Serializable
data class DabApiError(
    @SerialName("errors")
    val apigeeErrors: ApigeeErrors? = null,
    @SerialName("error")
    val dabError: List<DabError>? = null
) : ApiError()

@Serializable
data class ApigeeErrors(val error: List<ApigeeError>? = null)

@Serializable
data class ApigeeError(
    val code: String? = null,
    val userMessage: String? = null,
    val systemMessage: String? = null
)

@Serializable
data class DabError(
    val code: String? = null,
    val userMessage: String? = null,
    val systemMessage: String? = null
)
