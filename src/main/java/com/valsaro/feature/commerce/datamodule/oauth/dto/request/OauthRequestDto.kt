/*
 * Carries grant type, account number and phone number as a serializable OAuth request.
 */
package com.valsaro.feature.commerce.datamodule.oauth.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class OauthRequestDto(
    val grantType: String,
    val accountNumber: String,
    val phoneNumber: String
)
