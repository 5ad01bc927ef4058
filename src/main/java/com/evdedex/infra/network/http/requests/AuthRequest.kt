/*
 * Posts the consumer's credentials for one brand as JSON to the authenticate endpoint on the given
 * domain, pinned to the given certificates. The reply becomes a Consumer holding the token. The
 * callback first hears onConsumerSwitch when the consumer id differs from the current consumer's,
 * then onAuthSuccess. Any failure ends in onAuthFailed and nothing else: building the body, the
 * HTTP call, unparseable JSON or a missing token. Replies arrive on HttpHandler's network threads,
 * not the caller's.
 */
package com.evdedex.infra.network.http.requests

import android.content.Context
import com.evdedex.infra.ICallback
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import org.json.JSONException
import org.json.JSONObject

/**
 * Authenticates the consumer of a brand at the IdP domain with the host app's credentials (an
 * auth code or a JWT, with the redirect URI and code verifier when given). The reply,
 * {"token", "consumerId"}, becomes the Consumer; a consumer other than [currentConsumer] is first
 * reported as a switch.
 */
class AuthRequest(
    val context: Context,
    val brandId: String,
    val domain: String,
    val lpAuthenticationParams: LPAuthenticationParams,
    val hostVersion: String?,
    val certificates: List<String>?,
    val currentConsumer: Consumer?,
    val connectorId: String?,
    val performStepUp: Boolean,
    val callback: AuthCallBack
) {

    fun authenticate() {
        val body = JSONObject()
        try {
            // Null and empty credentials are left out of the body. For example, an auth code with
            // no other credentials, connector or host version gives only code and stepUp.
            lpAuthenticationParams.authKey?.takeIf { it.isNotEmpty() }?.let { body.put("code", it) }
            lpAuthenticationParams.hostAppJWT?.takeIf { it.isNotEmpty() }?.let { body.put("jwt", it) }
            lpAuthenticationParams.hostAppRedirectUri?.takeIf { it.isNotEmpty() }?.let { body.put("redirectUri", it) }
            lpAuthenticationParams.codeVerifier?.takeIf { it.isNotEmpty() }?.let { body.put("codeVerifier", it) }
            connectorId?.let { body.put("connectorId", it) }
            hostVersion?.let { body.put("hostVersion", it) }
            // stepUp is always sent, even when it is false.
            body.put("stepUp", performStepUp)
        } catch (e: JSONException) {
            callback.onAuthFailed(AuthError(e))
            return
        }
        val request = HttpPostRequest(String.format(AUTH_URL, domain, brandId), LPTraceType.PERFORM_AUTH_WITH_BODY_REQ)
        request.setBody(LPJSONObjectBody(body))
        request.certificatePinningKeys = certificates
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(response: String?) {
                val consumer = try {
                    // A null reply is parsed as empty text, which throws JSONException and so
                    // fails the authentication.
                    val json = JSONObject(response ?: "")
                    // optString gives empty text when the token field is missing, and the check
                    // below then fails the authentication.
                    val token = json.optString("token")
                    if (token.isEmpty()) {
                        callback.onAuthFailed(AuthError(Exception("No token in the IdP's answer")))
                        return
                    }
                    // An empty or missing consumerId becomes null, and the same value is passed
                    // for both id arguments of Consumer.
                    val consumerId = json.optString("consumerId").ifEmpty { null }
                    Consumer(lpAuthenticationParams, brandId, consumerId, consumerId, token)
                } catch (e: JSONException) {
                    callback.onAuthFailed(AuthError(e))
                    return
                }
                LPLog.d(TAG, "Authenticated consumer of brand $brandId")
                val previous = currentConsumer
                // Example: a previous id A and a new id B reports a switch. No previous consumer,
                // or the same id, goes straight to success. A null new id against a non-null old
                // one also counts as a switch.
                if (previous != null && previous.consumerId != consumer.consumerId) {
                    callback.onConsumerSwitch(previous, consumer)
                }
                // This runs after any switch notice, so the host hears of the switch before the
                // new consumer's success.
                callback.onAuthSuccess(consumer)
            }

            override fun onError(exception: Exception?) {
                // For a non-2xx reply, the exception's message carries the status and body text
                // built by HttpHandler.
                callback.onAuthFailed(AuthError(exception))
            }
        }
        HttpHandler.execute(request)
    }

    companion object {
        private const val TAG = "AuthRequest"
        private const val AUTH_URL = "https://%s/api/account/%s/authenticate"
    }
}
