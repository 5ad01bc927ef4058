/*
 * Turns the model's loading indicator off, whatever the throwable is.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class EnterTransferDetailsViewModelClosure1x3(
    private val model: EnterTransferDetailsViewModel
) : suspend (FlowCollector<SwitchAEMContent>, Throwable?) -> Unit {
    /**
     * In a Flow.onCompletion action, e is null after normal completion, so loading ends on success
     * and on failure alike.
     */
    override suspend fun invoke(collector: FlowCollector<SwitchAEMContent>, e: Throwable?) {
        model.onLoading(false)
    }
}
