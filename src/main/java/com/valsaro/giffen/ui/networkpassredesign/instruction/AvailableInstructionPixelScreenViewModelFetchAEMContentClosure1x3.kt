/*
 * Completion handler for the Pixel screen's AEM content flow; its function type matches the action
 * taken by Flow.onCompletion.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

/** Clears the loading state once the AEM content flow completes. */
internal class AvailableInstructionPixelScreenViewModelFetchAEMContentClosure1x3(private val model: AvailableInstructionPixelScreenViewModel) :
    suspend (FlowCollector<NetworkPassAEMContent>, Throwable?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<NetworkPassAEMContent>,
        error: Throwable?
    ) {
        // The error argument is ignored, so loading is switched off whether the flow finished
        // normally, failed or was cancelled.
        model.onLoading(false)
    }
}
