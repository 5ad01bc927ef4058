package com.valsaro.pr.network.apigee.tokenservice.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The two tokens an Apigee token response carries: the access token and the signed id token.
 */
@Keep
@Serializable
data class ApigeeAccessToken(
    val accessToken: String,
    val idToken: String
)
