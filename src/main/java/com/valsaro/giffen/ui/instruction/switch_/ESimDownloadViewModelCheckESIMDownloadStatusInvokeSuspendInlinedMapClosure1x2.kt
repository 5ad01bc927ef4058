/*
 * Maps any source flow to a Flow<Boolean>: each collect wraps the downstream collector and view
 * model in the …x2 collector and collects the source through it.
 */
package com.valsaro.giffen.ui.instruction.switch_

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ESimDownloadViewModelCheckESIMDownloadStatusInvokeSuspendInlinedMapClosure1x2(
    private val source: Flow<*>,
    private val model: ESimDownloadViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(ESimDownloadViewModelCheckESIMDownloadStatusInvokeSuspendInlinedMapClosure1x2x2(collector, model))
}
