package com.valsaro.giffen.ui.switching.payment

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes with true as soon as the readiness task yields a true result, false otherwise.
class ReadinessListener(private val continuation: Continuation<Boolean>) :
    OnCompleteListener<Boolean> {
    override fun onComplete(completedTask: Task<Boolean>) {
        // getResult rethrows an ApiException failure instead of returning; that failure and
        // a null or false result resume with false.
        val result = try {
            completedTask.getResult(ApiException::class.java)
        } catch (e: ApiException) {
            null
        }

        if (result?.takeIf { it }?.let {
                TmoLog.i("GiffenpossiblyShowGooglePayButton() enable button")
                true
            } == true)
            continuation.resume(true)
        else
            continuation.resume(false)
    }
}
