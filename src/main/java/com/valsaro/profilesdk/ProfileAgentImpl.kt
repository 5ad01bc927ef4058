/*
 * A singleton runs the password update. The Flow variant passes its producer scope to
 * ChangePasswordActivity.startUpdatePasswordActivity and emits whatever is sent into it. The
 * emitter variant collects that same Flow on the main thread and forwards each value, completion
 * or error to RxJava.
 */
package com.valsaro.profilesdk

import android.content.Context
import com.valsaro.profilesdk.changePassword.ui.ChangePasswordActivity
import com.valsaro.profilesdk.model.ProfileResponse
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
object ProfileAgentImpl : ProfileAgent {
    override fun updatePassword(
        context: Context,
        oAuthParams: Map<String, String>,
        token: String,
        isAuthCode: Boolean
    ): Flow<ProfileResponse> = channelFlow {
        ChangePasswordActivity.startUpdatePasswordActivity(
            context, oAuthParams, token, isAuthCode, this
        )
        // Suspends until the channel is closed or collection is cancelled. Without it, the block
        // would end and close the flow right after the activity starts.
        awaitClose()
    }

    override fun updatePassword(
        context: Context,
        oAuthParams: Map<String, String>,
        token: String,
        isAuthCode: Boolean,
        emitter: ObservableEmitter<ProfileResponse>
    ) {
        // The immediate main dispatcher runs inline when the caller is already on the main thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                updatePassword(
                    context, oAuthParams, token, isAuthCode = isAuthCode
                ).collectLatest { response ->
                    emitter.onNext(response)
                }
                // Reached only when the flow finishes without an exception.
                emitter.onComplete()
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation is not reported to RxJava as an error.
                throw e
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }
}
