/*
 * Receives the SDK initialization result for one brand and resumes the waiting coroutine. On
 * success it sets a consumer profile first and then resumes with Unit; on failure it logs and
 * resumes with InitializationFailed.
 */
package com.valsaro.pr.messaging.internal

import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.messaging.sdk.api.EvdeDex
import com.evdedex.messaging.sdk.api.model.ConsumerProfile
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LpSdkHandlerInitLPClosure2x1(private val handler: LpSdkHandler,
                                            private val brand: String,
                                            private val continuation: Continuation<Unit>
) : InitEvdeDexCallBack {

    override fun onInitSucceed() {
        handler.logger?.i("LpSdkHandler", "LP initialization succeeded for brand $brand")
        // The profile is set before resuming, so code after the awaited initialization runs only
        // once this call has returned.
        EvdeDex.setUserProfile(
            ConsumerProfile.Builder()
                .setFirstName("")
                .setLastName("")
                .setPhoneNumber("")
                .build()
        )
        continuation.resume(Unit)
    }

    override fun onInitFailed(exception: Exception) {
        val failureMessage = "SDK initialization failed for account $brand."
        handler.logger?.e("LpSdkHandler", failureMessage)
        // The SDK's exception is not attached; only the brand-based message reaches the caller.
        continuation.resumeWithException(ChatSdkHandler.InitializationFailed(failureMessage))
    }
}
