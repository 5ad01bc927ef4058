package com.valsaro.feature.commerce.domainmodule.oauth.model

import kotlinx.serialization.Serializable

/**
 * A model entity representing the [Oauth] API response.
 * @property profileId The profile id.
 * @property token The token.
 */
@Serializable
data class Oauth(
    val profileId: String,
    val token: String,
)
