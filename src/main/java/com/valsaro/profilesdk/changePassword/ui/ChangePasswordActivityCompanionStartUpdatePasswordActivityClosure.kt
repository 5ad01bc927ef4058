/*
 * Sends the shared userClosedResponse into the companion responseEmitter channel when run as a
 * coroutine, suspending until the channel accepts it.
 */
package com.valsaro.profilesdk.changePassword.ui

import kotlinx.coroutines.CoroutineScope

internal class ChangePasswordActivityCompanionStartUpdatePasswordActivityClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChangePasswordActivity.responseEmitter.channel.send(ChangePasswordActivity.userClosedResponse)
    }
}
