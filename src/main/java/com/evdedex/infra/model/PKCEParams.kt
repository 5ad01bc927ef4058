/*
 * Holds PKCE code verifier, challenge and challenge method, with the method defaulting to "S256";
 * equality and hashing cover all three fields.
 */
package com.evdedex.infra.model

data class PKCEParams(val codeVerifier: String, val codeChallenge: String, val codeChallengeMethod: String = "S256") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PKCEParams) return false

        return !(codeVerifier != other.codeVerifier ||
                codeChallenge != other.codeChallenge ||
                codeChallengeMethod != other.codeChallengeMethod)
    }

    override fun hashCode(): Int {
        var result = codeVerifier.hashCode()
        // Standard 31-multiplier fold over the three fields, so equal instances share a hash.
        result = 31 * result + codeChallenge.hashCode()
        result = 31 * result + codeChallengeMethod.hashCode()
        return result
    }

    /**
     * Prints each field on its own line, including the code verifier itself.
     */
    override fun toString() = "codeVerifier: $codeVerifier " +
            "\ncodeChallenge: $codeChallenge " +
            "\ncodeChallengeMethod: $codeChallengeMethod"
}
