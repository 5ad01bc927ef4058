package com.valsaro.core.connections.auth.tokens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the decoded claims of a JWT (JSON Web Token) access token.
 *
 * This data class maps the standard JWT claims (like expiration) and custom
 * claims to their corresponding properties. It also provides
 * convenient accessors to traverse the nested `ent` object to retrieve
 * frequently used data.
 *
 * @property ent The primary container for account and line-specific information parsed from the token.
 * @property sessionId The unique user session ID, retrieved from the `usn` claim.
 * @property exp The Unix timestamp indicating when the token expires.
 * @property acr The Authentication Context Class Reference, if present. This value
 *   indicates the level of authentication performed.
 */
@Serializable
data class DecodedJWTToken(
    val ent: Entitlement? = null,
    @SerialName("usn") val sessionId: String? = null,
    val exp: Long? = null,
    val acr: String? = null
) {
    /**
     * A convenience accessor for the Mobile Station International Subscriber Directory Number (MSISDN).
     * It is retrieved from the first line marked as the default line within the entitlement's root account.
     */
    val msisdn: String? = ent?.rootAccount?.lines?.firstOrNull { it.isDefaultLine }?.phnum

    /**
     * A convenience accessor for the account's ban, taken from the root account's id.
     */
    val banId: String? = ent?.rootAccount?.id

    /**
     * A convenience accessor for the type of the account.
     */
    val accountType: String? = ent?.rootAccount?.type

    /**
     * A convenience accessor for the subtype of the account.
     */
    val accountSubtype: String? = ent?.rootAccount?.subtype

    /**
     * A convenience accessor for the user's role within the account.
     */
    val accountUserRole: String? = ent?.rootAccount?.r
}
