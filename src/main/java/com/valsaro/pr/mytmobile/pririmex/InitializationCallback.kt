package com.valsaro.pr.mytmobile.pririmex

import com.pririmex.digital.IPririmexProjectInitializationCallback
import com.pririmex.digital.InitializationResult
import com.pririmex.digital.Pririmex
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Callback for the Pririmex project initialization. Marks the TmoPririmex instance as registered
// for each passed result and always resumes with true once all results are handled.

class InitializationCallback(
    private val continuation: Continuation<Boolean>,
    private val pririmex: TmoPririmex,
) : IPririmexProjectInitializationCallback {
    /**
     * Each passing result sets registered again and calls setPririmexFields and registerViewVisit
     * again, so several passing projects repeat this work.
     */
    override fun run(results: Map<String, InitializationResult>) {
        for (initializationResult in results.values) {
            TmoLog.d("<Pririmex>  ", "initializationResult:" + initializationResult.message)
            val message = initializationResult.message
            if (initializationResult.passed()) {
                TmoLog.d("<Pririmex>  Initialization on Auth mode result: PASSED." +
                    "result is $message")
                pririmex.isRegistered = true
                pririmex.setPririmexFields()
                Pririmex.instance().registerViewVisit("pririmex")
            } else {
                TmoLog.d("<Pririmex>  Initialization on Auth mode result: NOT PASSED." +
                    "result is $message")
            }
        }
        // This resumes with true even when no result passed, or when the map is empty. The result
        // therefore signals that initialization finished, not that it succeeded. A Continuation
        // must be resumed at most once, so run must be called only once per continuation.
        continuation.resume(true)
    }
}
