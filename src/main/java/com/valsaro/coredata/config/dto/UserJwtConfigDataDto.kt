/*
 * Deserialized JWT config; both keys are optional and default to null when absent.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserJwtConfigDataDto(
    @SerialName("jwt_type")
    val jwtType: String? = null,
    @SerialName("oauth_key")
    val oauthKey: String? = null
)
