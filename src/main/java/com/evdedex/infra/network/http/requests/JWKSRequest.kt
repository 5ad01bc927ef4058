package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.JWKInfo
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTelemetryManager
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpValueData
import com.nimbusds.jose.jwk.JWK
import com.nimbusds.jose.jwk.JWKSet
import java.net.URL

/**
 * Returns the first JWK (JSON Web Key) and its corresponding kid (Key ID) from a given domain.
 *
 * This command loads a JWKSet from the well-known JWKS endpoint for the given [domain], retrieves the first JWK in the set,
 * and passes both the JWK and its kid to the provided [callback]. If the JWKSet is blank the callback gets null; if loading fails it gets the exception.
 *
 * @property domain The domain from which to load the JWKS.
 * @property callback The callback to receive the calculated JWKInfo or an exception.
 */
class JWKSRequest (val domain: String, val callback: ICallback<JWKInfo?, Exception>) : Command {

    companion object {
        private const val CLASS_NAME = "JWKSRequest"
        private const val JWKS_CHUNK_PATH = "https://%s/well-known/jwks"
        /**
         * Timeouts are in milliseconds (30 s each).
         */
        private const val CONNECTION_TIMEOUT = 30 * 1000
        private const val READ_TIMEOUT = 30 * 1000
        /**
         * This is the byte limit for the downloaded JWKS document (300 000 bytes).
         */
        private const val SIZE_LIMIT = 300 * 1000
    }

    override fun execute() {
        val url = String.format(JWKS_CHUNK_PATH, domain)
        val attributes = mutableListOf(
            OtlpAttribute(LPTelemetryAttributeKey.URL_FULL.value, OtlpValueData.StringValue(url)),
            OtlpAttribute(LPTelemetryAttributeKey.METHOD.value, OtlpValueData.StringValue("GET"))
        )
        // The span is ended only when a key is returned, and cancelled on load failure or an empty
        // set.
        val span = LPTelemetryManager.begin(LPTraceType.GET_JWKS_KEY_REQ, attributes)
        var jwkSet: JWKSet? = null
        try {
            jwkSet = JWKSet.load(URL(url), CONNECTION_TIMEOUT, READ_TIMEOUT, SIZE_LIMIT)
        } catch (e: Exception) {
            LPLog.d(CLASS_NAME,"Failed to load jwkSet from: $url")
            // The span is cancelled before the callback so the trace is closed whatever the
            // callback does.
            span?.cancel()
            callback.onError(e)
            return
        }
        if (jwkSet != null && jwkSet.size() > 0) {
            // Only the first key in the set is used. Its kid is then looked up again, which yields
            // the first key in the set carrying that kid.
            val jwk: JWK = jwkSet.keys.get(0)
            val lastJWKKeyId = jwk.keyID

            val lastJWK = jwkSet.getKeyByKeyId(lastJWKKeyId)

            span?.end()

            // The callback runs exactly once on every path: the key info, null, or the load
            // exception.
            callback.onSuccess(JWKInfo(lastJWK, lastJWKKeyId))
        } else {
            LPLog.d(CLASS_NAME,"jwkSet is blank")
            span?.cancel()
            callback.onSuccess(null)
        }
    }
}
