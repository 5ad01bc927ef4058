/*
 * Serializable network settings: an on/off flag, OAuth key-value strings, and nested user-info and
 * JWT sections.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class TmoIdNetworkConfigData(
    val enabled: Boolean,
    val oauth: Map<String, String>,
    val userInfo: UserInfoConfigData,
    val userJwt: UserJwtConfigData,
)
