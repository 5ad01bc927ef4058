/*
 * Guards a suspend call chain on the messaging-enabled flag: false throws MessagingDisabled, and
 * true returns without effect.
 */
package com.valsaro.pr.messaging

internal class DefaultMessagingCheckSdkReadyClosure2x1 : suspend (Boolean) -> Unit {
    override suspend fun invoke(isMessagingEnabled: Boolean) {
        if (!isMessagingEnabled) {
            throw Messaging.Errors.MessagingDisabled(
                "Messaging is disabled.",
            )
        }
    }
}
