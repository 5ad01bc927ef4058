/*
 * Pairs a JWK with its key id; equals and hashCode combine both fields, so equal instances always
 * hash alike.
 */
package com.evdedex.infra.model

import com.nimbusds.jose.jwk.JWK

data class JWKInfo(val jwk: JWK, val kId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JWKInfo) return false

        return !(jwk != other.jwk || kId != other.kId)
    }

    override fun hashCode(): Int {
        return 31 * jwk.hashCode() + kId.hashCode()
    }
}
