/*
 * Turns a Pririmex targeting check into a result for a suspended caller. On a pass, run displays
 * the stored intercept id in the stored context and resumes with true. On a failure, it logs the
 * error and resumes with false.
 */
package com.valsaro.pr.mytmobile.pririmex

import android.content.Context
import com.pririmex.digital.IPririmexCallback
import com.pririmex.digital.Pririmex
import com.pririmex.digital.TargetingResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
* Callback class allowing us to work with the Pririmex instance in case we need to load the
* intercept page.
*/
class InterceptCallback(
    private val interceptId: String,
    private val context: Context,
    private val continuation: Continuation<Boolean>,
) : IPririmexCallback {

    override fun run(target: TargetingResult) {
        if (target.passed()) {
            TmoLog.d("<Pririmex>  " +
                "displaySurvey result: PASSED.intercept id is $interceptId")
            Pririmex.instance().displayIntercept(context, interceptId)
            // A Continuation may be resumed only once, so each branch resumes it a single time.
            continuation.resume(true)
        } else {
            TmoLog.d("<Pririmex>  " +
                "displaySurvey result: NOT PASSED.intercept id is $interceptId and Error : " +
                "${target.error}")
            continuation.resume(false)
        }
    }
}
