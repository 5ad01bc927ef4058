/*
 * Carries an authentication response as a serializable AuthToken value, with every field nullable.
 */
package com.valsaro.core.connections.auth.networkauth

import com.valsaro.core.connections.auth.tokens.AuthToken
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional and
 * decodes partial payloads without failing.
 */
@Serializable
data class NetworkAuthToken(
    override val token: String? = null,
    val tokenType: String? = null,
    val tokenTtl: String? = null,
    val userId: String? = null,
    override val tmobileId: String? = null,
    override val jwtToken: String? = null
) : AuthToken
