/*
 * Holds a serialized token response; no property has a default, so every key must be present.
 */
package com.valsaro.pr.network.apigee.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TokenResponse(
    val id_token: String,

    val access_token: String,

    val expires_in: Int,

    val token_type: String,

    val resource: String,

    val refresh_token: String,

    val scope: String
)
