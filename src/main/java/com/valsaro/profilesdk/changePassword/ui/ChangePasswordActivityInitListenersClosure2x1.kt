/*
 * Run as a coroutine, it sends ChangePasswordActivity.userClosedResponse into the companion
 * responseEmitter channel, just as the start-up closure does.
 */
package com.valsaro.profilesdk.changePassword.ui

import kotlinx.coroutines.CoroutineScope

internal class ChangePasswordActivityInitListenersClosure2x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChangePasswordActivity.responseEmitter.channel.send(ChangePasswordActivity.userClosedResponse)
    }
}
