/*
 * Implements AuthToken with optional fields, and can also be built from an AccessToken.
 */
package com.valsaro.core.auth.tokens

import com.valsaro.commonssdk.models.AccessToken

class PasswordAuthToken(
    override val token: String? = null,
    override val tmobileId: String? = null,
    override val jwtToken: String? = null,
    override val firstName: String? = null,
): AuthToken {
    /**
     * The JWT is the "id_token.direct" entry of the first access id token map; an empty list or
     * absent key gives null.
     */
    constructor(accessToken: AccessToken) : this(
        accessToken.token,
        accessToken.tmobileId,
        (accessToken.accessIdTokens.getOrNull(0) as Map<*, *>?)?.getOrDefault("id_token.direct", null) as String?,
        accessToken.firstName
    )
}
