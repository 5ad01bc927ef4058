/*
 * Turns the SDK's logout callback into a coroutine result: success resumes with Unit and failure
 * resumes with LogoutFailed. Both paths read brandId and clientId from the handler for their
 * messages.
 */
package com.valsaro.pr.messaging.internal

import com.evdedex.messaging.sdk.api.callbacks.LogoutEvdeDexCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Logging out from EvdeDex SDK continuation callback.
 */
internal class LpSdkHandlerLogoutFromMessagingClosure2x1x1(private val handler: LpSdkHandler,
                                                           private val continuation: Continuation<Unit>
) : LogoutEvdeDexCallback {

    override fun onLogoutSucceed() {
        handler.logger?.v(
            "LpSdkHandler",
            "EvdeDex logging out complete: brandId=${handler.brandId}, applicationId=${handler.clientId}"
        )

        // Successfully logged out.
        continuation.resume(Unit)
    }

    override fun onLogoutFailed() {
        // The failure callback carries no exception, so LogoutFailed is built here, with the brand
        // and application ids naming the account.
        continuation.resumeWithException(
            ChatSdkHandler.LogoutFailed("Logout from EvdeDex failed. brandId=${handler.brandId}, applicationId=${handler.clientId}")
        )
    }
}
