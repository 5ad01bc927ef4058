/*
 * Caches the conversation token after a successful fetch and lets overlapping refreshes share one
 * request. A fetch reads the URL from the client and hands it to the requester. reset clears only
 * the cache, so the next read fetches again.
 */
package com.valsaro.pr.messaging.internal

import com.valsaro.pr.messaging.MsdkClient
import com.valsaro.pr.messaging.conversation.ConversationToken
import com.valsaro.pr.messaging.conversation.TokenResolver
import com.valsaro.pr.messaging.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class LpTokenResolver(
        private val requester: LpConversationTokenRequester,
        private val msdkClient: MsdkClient,
        private val logger: Logger? = null,
        private val scope: CoroutineScope,
) : TokenResolver {

    private var cachedToken: ConversationToken? = null
    /**
     * Non-null only while a fetch is running; callers that arrive then await the same Deferred.
     */
    private var refreshOperation: Deferred<ConversationToken>? = null

    override val conversationToken: Deferred<ConversationToken>
        get() = scope.async {
            if (cachedToken == null) {
                logger?.v("LpTokenResolver", "Token cache is empty.")
                refreshConversationToken()
            }
            logger?.d("LpTokenResolver", "Returning token from the cache: $cachedToken")
            cachedToken!!
        }

    override suspend fun refreshConversationToken(): ConversationToken {
        return coroutineScope {
            logger?.v("LpTokenResolver", "refreshConversationToken()")
            if (refreshOperation == null) {
                logger?.v("LpTokenResolver", "Creating refreshment operation.")
                // Create token refresh operation.
                refreshOperation = scope.async {
                    val url = msdkClient.getConversationTokenUrl()
                    // A null URL throws IllegalArgumentException here, which every waiter receives
                    // from await.
                    requester.requestConversationToken(requireNotNull(url))
                }
            }
            // Copied to a local because the first waiter to finish sets the field back to null.
            val operation = refreshOperation!!
            logger?.v("LpTokenResolver", "Waiting for refresh operation to complete.")
            try {
                val refreshedToken = operation.await()
                logger?.v("LpTokenResolver", "Caching token: $refreshedToken")
                cachedToken = refreshedToken
                refreshedToken
            } finally {
                // This also runs on failure, so the next call starts a new request instead of
                // awaiting the failed one.
                logger?.v("LpTokenResolver", "Clearing out the ongoing refreshment operation.")
                // Clear out ongoing refresh operation.
                refreshOperation = null
            }
        }
    }

    override fun reset() {
        cachedToken = null
    }
}
