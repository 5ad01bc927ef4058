/*
 * Token request body; its property names are used unchanged as the serialized field names.
 */
package com.valsaro.pr.network.apigee.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TokenRequestBody(
    val client_id: String,
    val cnf: String,
)
