/*
 * Fetches a client's configuration file from a remote server and exposes it as a Deferred string.
 * Each read of configurationData launches a coroutine in the supplied scope. That coroutine
 * suspends until MessagingRequester calls one of the RemoteCallback methods. Success resumes with
 * the response as a string; unauthorized and failed responses resume with Messaging.Errors
 * exceptions, which surface when the Deferred is awaited.
 */
package com.valsaro.pr.messaging.config

import com.google.gson.JsonElement
import com.valsaro.pr.messaging.ConfigUrl
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.connection.MessagingRequester
import com.valsaro.pr.messaging.connection.RemoteCallback
import com.valsaro.pr.messaging.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class RemoteConfigurationFetcher(
    private val logger: Logger? = null,
    private val messagingRequester: MessagingRequester,
    private val scope: CoroutineScope
) : ConfigurationFetcher<String>, KoinComponent {
    /**
     * Injected lazily through Koin under the "clientId" qualifier, so it is resolved on first use
     * inside a fetch, not at construction.
     */
    private val clientId: String by inject(named("clientId"))
    private val configuration: ConfigUrl by inject()

    /**
     * This is a getter, not a stored value: every access starts a separate request, so callers
     * should keep the returned Deferred rather than reading the property twice.
     */
    override val configurationData: Deferred<String>
        get() = scope.async {
            // suspendCoroutine turns the callback API into a suspension, and a continuation may be
            // resumed only once, so exactly one callback should fire per request.
            suspendCoroutine { continuation ->
                logger?.v(TAG, "Fetching configuration from the remote.")
                logger?.v(TAG, "clientId is $clientId")
                logger?.v(TAG, "configuration url: $configuration")

                // For example, a configuration url of "base" and a clientId of "abc" give
                // "base/abc.json".
                val url = "${configuration.url}/${clientId}.json"

                val listener = object : RemoteCallback() {
                    override fun onUnauthorized() {
                        logger?.d(TAG, "Getting configuration unauthorized")
                        continuation.resumeWithException(Messaging.Errors.AuthorizationError())
                    }

                    override fun onFailed(throwable: Throwable) {
                        logger?.e(TAG, "Getting configuration failed: $throwable")
                        // The original throwable is only logged; the caller receives an error
                        // carrying the URL that failed.
                        continuation.resumeWithException(
                            Messaging.Errors.CannotFetchConfigurationFile(
                                url
                            )
                        )
                    }

                    override fun onSuccess(response: JsonElement) {
                        logger?.d(TAG, "Getting remote configuration success: $response")
                        // asString reads the element as a JSON string primitive, so the response
                        // body is expected to be a JSON string rather than an object.
                        continuation.resume(response.asString)
                    }
                }
                logger?.d(TAG, "Fetching configuration from $url")
                messagingRequester.get(url, listener)
            }
        }

    companion object {
        private const val TAG = "RemoteConfigurationFetcher"
    }
}
