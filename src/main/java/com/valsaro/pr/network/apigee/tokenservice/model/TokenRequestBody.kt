/*
 * Serializable request body whose two fields serialize under the keys client_id and cnf.
 */
package com.valsaro.pr.network.apigee.tokenservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenRequestBody(
    val client_id: String,
    @SerialName("cnf") val cnf: String,
)
