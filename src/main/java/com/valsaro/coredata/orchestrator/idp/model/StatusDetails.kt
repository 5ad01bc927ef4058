/*
 * Serializable status block of three optional strings, each left null when its field is missing
 * during decoding.
 */
package com.valsaro.coredata.orchestrator.idp.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusDetails(
    val status: String? = null,
    val statusCode: String? = null,
    val statusMessage: String? = null
)
