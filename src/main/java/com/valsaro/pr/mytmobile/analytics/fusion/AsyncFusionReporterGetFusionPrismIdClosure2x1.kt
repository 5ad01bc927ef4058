/*
 * Turns a callback-based prism id lookup into a coroutine result: the callback logs the id and
 * resumes the held continuation with it, even when it is null.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

import com.valsaro.fusioncontract.protocols.IPrismIdCallback
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AsyncFusionReporterGetFusionPrismIdClosure2x1(private val continuation: Continuation<String?>) : IPrismIdCallback {
    override fun fetchPrismId(prismId: String?) {
        TmoLog.d("<Fusion>  getFusionPrismId: $prismId ")
        continuation.resume(prismId)
    }
}
