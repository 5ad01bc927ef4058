package com.valsaro.pr.messaging.conversation

import kotlinx.coroutines.Deferred

/**
 * The token resolver is responsible for providing the tokens for chatting with the back-end.  The tokens may
 * be cached for a time, or may be requested every time the method is called.
 */
public interface TokenResolver {

    /**
     * The ConversationToken provided directly from the resolver will be used by the back-end to validate the
     * user.
     */
    public val conversationToken: Deferred<ConversationToken>

    /**
     * This is the token refresh mechanism.  It is exposed as a best practice.  However, the token resolver
     * implementation may already be refreshing the token where you expect this method call to take place.
     * So as a precaution, you may create your own implementation of [TokenResolver] that does not do that,
     * or simply never call this method.  Calling this method does not immediately invalidate the token prior
     * to getting a new one.  The new token will be received, then the old one will be discarded.
     *
     * @return The new conversation token that has been requested
     */
    public suspend fun refreshConversationToken(): ConversationToken

    /**
     * Resets the token so that on the next request for a token, the token will be recomputed.
     */
    public fun reset()
}
