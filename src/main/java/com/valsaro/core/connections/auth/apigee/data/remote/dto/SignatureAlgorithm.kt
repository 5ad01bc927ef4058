/*
 * Maps JWS algorithm names to Java Cryptography Architecture signature names, covering only the
 * RSA PKCS#1 and RSA-PSS variants.
 */
package com.valsaro.core.connections.auth.apigee.data.remote.dto

enum class SignatureAlgorithm(val value: String, val jcaName: String) {
    RS256("RS256", "SHA256withRSA"),
    RS384("RS384", "SHA384withRSA"),
    RS512("RS512", "SHA512withRSA"),
    PS256("PS256", "SHA256withRSAandMGF1"),
    PS384("PS384", "SHA384withRSAandMGF1"),
    PS512("PS512", "SHA512withRSAandMGF1");

    companion object {
        /**
         * Matching ignores case, so "rs256" returns RS256; null or any unlisted name, such as
         * HS256, throws UnsupportedAlgorithm.
         */
        fun fromName(name: String?): SignatureAlgorithm {
            for (alg in values()) {
                if (alg.value.equals(name, ignoreCase = true)) return alg
            }
            throw UnsupportedAlgorithm("Unsupported signature algorithm")
        }
    }
}
