/*
 * Registers the FCM token and app id for push notifications each time a true value is collected,
 * and ignores false values.
 */
package com.valsaro.pr.messaging

import kotlinx.coroutines.flow.FlowCollector

internal class DefaultMessagingRegisterForPushNotificationsClosure3(
    private val messaging: DefaultMessaging,
    private val fcmToken: String,
    private val appId: String?,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleAuthState(value)
    }

    suspend fun handleAuthState(state: Boolean) {
        if (!state) {
            return
        }

        // Unauthenticated clients register without a token.
        if (!messaging.sdkClient.isAuth()) {
            messaging.chatHandler.registerForPushNotification(fcmToken, appId)
        } else {
            // Authenticated clients register with the current conversation token
            val jwt = messaging.tokenResolver.conversationToken.await()
            messaging.chatHandler.registerForPushNotification(fcmToken, appId, jwt.value)
        }
    }
}
