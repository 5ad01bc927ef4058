/*
 * Completion handler: whatever the cause, null or not, it stores the eSIM state copied with its
 * first property set to false.
 */
package com.valsaro.giffen.ui.instruction.switch_

import kotlinx.coroutines.flow.FlowCollector

internal class ESimDownloadViewModelDownloadESIMClosure1x4(
    private val model: ESimDownloadViewModel
) : suspend (FlowCollector<String>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable?) {
        model.setESIMState(model.getESIMState().copy(false))
    }
}
