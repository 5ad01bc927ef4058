/*
 * Opens the conversation screen from the given activity inside a coroutine. It passes the
 * conversation token value when authenticated and null otherwise, then logs success.
 */
package com.valsaro.pr.messaging

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

internal class DefaultMessagingDoStartConversationActivityClosure2(
    private val messaging: DefaultMessaging,
    private val authenticated: Boolean,
    private val callingActivity: Activity
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        messaging.logger?.v("Messaging", "doStartConversationActivity(authenticated=$authenticated)")
        if (authenticated) {
            // Suspends until the resolver's conversation token is available. If await throws,
            // showConversation is skipped and the exception reaches the caller.
            val token = messaging.tokenResolver.conversationToken.await()
            messaging.chatHandler.showConversation(callingActivity, token.value)
        } else {
            messaging.chatHandler.showConversation(callingActivity, null)
        }

        // Yields null when no logger is set, which the nullable Unit return type allows.
        return messaging.logger?.d("Starting conversation activity succeeded.")
    }
}
