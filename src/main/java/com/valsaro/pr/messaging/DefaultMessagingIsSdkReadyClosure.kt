/*
 * Reports readiness as true only when both the SDK flag and the messaging flag are true.
 */
package com.valsaro.pr.messaging

internal class DefaultMessagingIsSdkReadyClosure : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(
        sdkEnabled: Boolean,
        messagingEnabled: Boolean
    ): Boolean {
        return sdkEnabled && messagingEnabled
    }
}
