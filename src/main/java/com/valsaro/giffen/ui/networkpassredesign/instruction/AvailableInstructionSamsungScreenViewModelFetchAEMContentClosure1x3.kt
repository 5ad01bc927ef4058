/*
 * Completion handler for the Samsung screen's AEM content flow, matching the action type of
 * Flow.onCompletion.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

/** Clears the loading state once the AEM content flow completes. */
internal class AvailableInstructionSamsungScreenViewModelFetchAEMContentClosure1x3(private val model: AvailableInstructionSamsungScreenViewModel) :
    suspend (FlowCollector<NetworkPassAEMContent>, Throwable?) -> Unit {
    /**
     * The error is null on normal completion and non-null on failure or cancellation; both paths
     * clear loading the same way.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<NetworkPassAEMContent>,
        error: Throwable?
    ) = model.onLoading(false)
}
