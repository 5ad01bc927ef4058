/*
 * Carries a token response's id_token, which defaults to null when the key is absent.
 */
package com.valsaro.core.connections.auth.apigee.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApigeeResponseToken(
    @SerialName("id_token")
    val idToken: String? = null
)
