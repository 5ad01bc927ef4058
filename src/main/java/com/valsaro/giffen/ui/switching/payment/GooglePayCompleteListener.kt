package com.valsaro.giffen.ui.switching.payment

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges the Play services task callback into a suspended coroutine; resumes exactly once per
 * completion.
 */
internal class GooglePayCompleteListener(private val continuation: Continuation<Boolean>) : OnCompleteListener<Boolean> {
    override fun onComplete(completedTask: Task<Boolean>) {
        // getResult with ApiException rethrows a task failure as that exception, so the
        // failure is caught and resumed as not ready.
        try {
            if (completedTask.getResult(ApiException::class.java) == true) {
                // Show Google as payment option.
                TmoLog.i("Giffen possiblyShowGooglePayButton() enable button")
                continuation.resume(true)
            } else {
                continuation.resume(false)
            }
        } catch (e: ApiException) {
            continuation.resume(false)
        }
    }
}
