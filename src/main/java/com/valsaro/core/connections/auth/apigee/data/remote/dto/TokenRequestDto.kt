/*
 * Serializable request body in which the client id is written under the key client_id and cnf
 * keeps its own name.
 */
package com.valsaro.core.connections.auth.apigee.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TokenRequestDto (
    @SerialName("client_id")
    val clientId: String,
    val cnf: String
)
