/*
 * A suspendable closure that, when invoked, writes its captured feature state into the shared
 * custom-traces feature state on TmoFirebasePerformance.
 */
package com.valsaro.pr.mytmobile.firebaseperformance

import kotlinx.coroutines.CoroutineScope

internal class TmoFirebasePerformanceSetCustomTracesFeatureStateClosure(
    private val traceState: TmoFirebasePerformance.FeatureState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TmoFirebasePerformance.customTracesFeatureState.value = traceState
    }
}
