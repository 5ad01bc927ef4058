/*
 * Holds the user-info config as read by kotlinx.serialization, with both keys optional.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfoConfigDataDto(
    @SerialName("oauth_key")
    val oauthKey: String? = null,
    @SerialName("user_info")
    val userInfo: String? = null,
)
