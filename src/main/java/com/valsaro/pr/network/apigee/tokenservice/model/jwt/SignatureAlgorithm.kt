/*
 * Maps JWT alg names for the RSA PKCS#1 and PSS schemes to the Java Signature algorithm names used
 * to check them, and every entry has the RSA family.
 */
package com.valsaro.pr.network.apigee.tokenservice.model.jwt

internal enum class SignatureAlgorithm(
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
            // Matching ignores case, so "rs256" gives RS256, while any other name, such as HS256,
            // throws a plain Exception.
            for (algorithm in values()) {
                if (algorithm.value.equals(name, ignoreCase = true)) {
                    return algorithm
                }
            }
            throw Exception("Unsupported signature algorithm")
        }
    }
}
