/*
 * Serializable token with three nullable fields that all default to null; the JWT is read from and
 * written to the JSON key id_token.
 */
package com.valsaro.core.connections.auth.apigee.domain

import com.valsaro.core.connections.auth.apigee.data.remote.dto.ApigeeResponseToken
import com.valsaro.core.connections.auth.tokens.AuthToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApigeeToken(
    override val token: String? = null,
    override val tmobileId: String? = null,
    @SerialName("id_token") override val jwtToken: String? = null
) : AuthToken {

    /**
     * Builds the token from a response by copying only idToken, so token and tmobileId stay null.
     */
    constructor(tokenResponse: ApigeeResponseToken) : this(
        jwtToken = tokenResponse.idToken
    )

}
