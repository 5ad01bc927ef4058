/*
 * Runs for each value the certificate fetch emits and ignores that value. It reads the public key
 * from the original config body again and verifies the JWT only when a key is now present.
 */
package com.valsaro.ras.config

import android.content.Context

internal class JwtConfigVerifier(
    private val agent: ConfigAgent,
    private val responseBodyString: String,
    private val context: Context,
    private val jwtConfig: String,
    private val dat: String? = null
) : Function1<String, Unit> {

    override fun invoke(verificationResult: String) {
        val authCert = agent.getPublicKey(responseBodyString)
        if (!authCert.isNullOrEmpty())
            agent.verifyJwt(context, authCert, jwtConfig, responseBodyString, dat)
    }
}
