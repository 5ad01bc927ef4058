/*
 * Carries three key fields as strings, and toString prints them in full.
 */
package com.valsaro.payment.capture.domain

data class PublicKey(
    val n: String,
    val e: String,
    val kty: String
) {
    override fun toString(): String {
        return "PublicKey(n=$n, e=$e, kty=$kty)"
    }
}
