/*
 * Maps JWT algorithm identifiers to a key family and a JCA signature name; forName matches
 * identifiers case-insensitively, so "rs256" yields RS256.
 */
package com.valsaro.core.common.datamodule.jwt

enum class SignatureAlgorithm(
    val value: String,
    val familyName: String,
    val jcaName: String
) {
    RS256("RS256", "RSA", "SHA256withRSA"),
    RS384("RS384", "RSA", "SHA384withRSA"),
    RS512("RS512", "RSA", "SHA512withRSA"),
    PS256("PS256", "RSA", "SHA256withRSAandMGF1"),
    PS384("PS384", "RSA", "SHA384withRSAandMGF1"),
    PS512("PS512", "RSA", "SHA512withRSAandMGF1");

    companion object {
        @Throws(Exception::class)
        fun forName(name: String): SignatureAlgorithm {
            for (alg in values()) {
                if (alg.value.equals(name, ignoreCase = true)) {
                    return alg
                }
            }
            // Any name that matches no constant's value ends here with a plain Exception.
            throw Exception("Unsupported signature algorithm")
        }
    }
}
