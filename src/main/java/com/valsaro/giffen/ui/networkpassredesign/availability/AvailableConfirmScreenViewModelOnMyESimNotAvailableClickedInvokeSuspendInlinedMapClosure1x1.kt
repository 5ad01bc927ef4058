/*
 * Wraps a flow of network pass content and re-emits, for each item, only its SIM-already-in-use
 * error model, acting as a hand-written map from content to error.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability

import com.valsaro.giffen.core.aem.model.networkpassport.CommonErrorAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailableConfirmScreenViewModelOnMyESimNotAvailableClickedInvokeSuspendInlinedMapClosure1x1(
    private val flow: Flow<NetworkPassAEMContent>
) : Flow<CommonErrorAEMModel> {
    override suspend fun collect(collector: FlowCollector<CommonErrorAEMModel>) {
        flow.collect {
            // Each emit suspends until the downstream collector finishes, so errors are forwarded
            // one at a time in upstream order. An empty upstream emits nothing.
            collector.emit(it.npESimErrors.simAlreadyInUseError)
        }
    }
}
