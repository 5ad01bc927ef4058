/*
 * Called with a collector and a possibly null throwable, it ignores both and switches the view
 * model's loading state off.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

/** Stops the loading indicator when fetching the AEM content fails. */
internal class AvailableInstructionOtherScreenViewModelFetchAEMContentClosure1x3(
    private val model: AvailableInstructionOtherScreenViewModel
) : suspend (FlowCollector<NetworkPassAEMContent>, Throwable?) -> Unit {
    /**
     * Neither argument is read, so a null throwable and a real error lead to the same result.
     */
    override suspend fun invoke(
        collector: FlowCollector<NetworkPassAEMContent>,
        e: Throwable?
    ) {
        model.onLoading(false)
    }
}
