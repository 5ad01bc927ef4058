/*
 * Serializable token response from the oauth endpoint, with a mapper into the domain Oauth model.
 */
package com.valsaro.feature.commerce.datamodule.oauth.dto.response

import com.valsaro.feature.commerce.domainmodule.oauth.model.Oauth
import kotlinx.serialization.Serializable

@Serializable
data class OauthResponseDto(
    val accessToken: String,
    val expiresIn: Int,
    val profileId: String
)

/**
 * Passes profileId then accessToken to Oauth by position, and expiresIn is not carried into the
 * model.
 */
internal fun OauthResponseDto.toModel(): Oauth {
    return Oauth(profileId, accessToken)
}
