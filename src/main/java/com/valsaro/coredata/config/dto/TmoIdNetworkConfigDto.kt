/*
 * Carries decoded network settings; user_info and user_jwt are read from snake_case keys, and any
 * absent key decodes to null.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TmoIdNetworkConfigDto(
    val oauth: Map<String, String>? = null,
    @SerialName("user_info")
    val userInfo: UserInfoConfigDataDto? = null,
    @SerialName("user_jwt")
    val userJwt: UserJwtConfigDataDto? = null,
)
