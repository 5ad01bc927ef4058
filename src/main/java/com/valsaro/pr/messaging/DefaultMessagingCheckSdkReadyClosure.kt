/*
 * Guards a suspend call chain: passing false throws MessagingSdkNotInitialized, and true returns
 * without effect.
 */
package com.valsaro.pr.messaging

internal class DefaultMessagingCheckSdkReadyClosure : suspend (Boolean) -> Unit {
    override suspend fun invoke(sdkReady: Boolean) {
        if (!sdkReady) {
            throw Messaging.Errors.MessagingSdkNotInitialized("Messaging SDK is not initialized.")
        }
    }
}
