/*
 * Start handler for the Samsung screen's AEM content flow; its function type matches the
 * receiver-taking action of Flow.onStart, which runs before any upstream value is collected.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

/** Sets the loading state when the AEM content flow starts. */
internal class AvailableInstructionSamsungScreenViewModelFetchAEMContentClosure1x1(private val model: AvailableInstructionSamsungScreenViewModel) :
    suspend (FlowCollector<NetworkPassAEMContent>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<NetworkPassAEMContent>) =
        model.onLoading(true)
}
