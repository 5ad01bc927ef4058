/*
 * Serializable config value holding two required strings, jwtType and oauthKey, with no defaults.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class UserJwtConfigData(
    val jwtType: String,
    val oauthKey: String
)
