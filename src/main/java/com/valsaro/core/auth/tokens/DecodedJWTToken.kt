/*
 * Holds claims decoded from a JWT with kotlinx.serialization, reading "usn" into sessionId and
 * deriving account fields from the entitlement's root account, each null when a link is absent.
 */
package com.valsaro.core.auth.tokens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entity class representing a token
 */
@Serializable
data class DecodedJWTToken(
    internal val ent: Entitlement? = null,
    @SerialName("usn")
    val sessionId: String? = null,
    val exp: Long? = null,
    val acr: String? = null
) {

    /**
     * Takes the phone number of the first line whose isDefaultLine() is true, and is null when no
     * line matches.
     */
    val msisdn: String? = ent?.rootAccount?.lines
        ?.firstOrNull { it.isDefaultLine() }?.phoneNumber

    val banId: String? = ent?.rootAccount?.id

    val accountType: String? = ent?.rootAccount?.type

    val accountSubtype: String? = ent?.rootAccount?.subtype

    val accountUserRole: String? = ent?.rootAccount?.role
}
