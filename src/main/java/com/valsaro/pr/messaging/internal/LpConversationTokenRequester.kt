/*
 * Wraps the callback-based POST to the token service in a suspending call that returns a
 * ConversationToken. A successful body yields its "token" string. A parse error or a request
 * failure is rethrown to the caller, and an unauthorized reply becomes AuthorizationError.
 */
package com.valsaro.pr.messaging.internal

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.connection.MessagingRequester
import com.valsaro.pr.messaging.connection.RemoteCallback
import com.valsaro.pr.messaging.conversation.ConversationToken
import com.valsaro.pr.messaging.utils.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class LpConversationTokenRequester(
    private val logger: Logger? = null,
    private val messagingRequester: MessagingRequester,
) {

    /**
     * suspendCoroutine is not cancellable, so the caller stays suspended until one of the
     * listener's callbacks runs.
     */
    suspend fun requestConversationToken(
        unionTokenService: String,
    ): ConversationToken = suspendCoroutine { cont ->
        val listener = object : RemoteCallback() {
            override fun onFailed(throwable: Throwable) {
                logger?.e(tag, "Getting messaging token failed: $throwable")
                cont.resumeWithException(throwable)
            }

            override fun onSuccess(response: JsonElement) {
                // Assumes the body is a JSON object holding a string "token". A non-object body or
                // a missing key resumes the coroutine with the parsing exception.
                val token: String = try {
                    (response as JsonObject)["token"].asString
                } catch (e: Exception) {
                    logger?.e(tag, "Getting messaging token failed: $e")
                    cont.resumeWithException(e)
                    // Without this return, execution would fall through to the success resume, and
                    // resuming a continuation twice throws IllegalStateException.
                    return
                }
                logger?.d(tag, "Getting messaging token success")
                cont.resume(ConversationToken(token))
            }

            override fun onUnauthorized() {
                logger?.d(tag, "Getting messaging token unauthorized")
                cont.resumeWithException(Messaging.Errors.AuthorizationError())
            }
        }

        logger?.d(tag, "Making request to url $unionTokenService")
        // The body is an empty JSON object, so the token service URL alone identifies the request.
        messagingRequester.post(unionTokenService, "{}", listener)
    }
}
