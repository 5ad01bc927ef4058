/*
 * Holds two serializable strings, both required when decoding because neither has a default.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoConfigData(
    val oauthKey: String,
    val userInfo: String
)
