package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

/** Clears the loading state once the AEM content fetch completes. */
internal class SecondaryLineSetupViewModelLoadAEMClosure1x3(
    private val viewModel: SecondaryLineSetupViewModel
) : suspend (FlowCollector<SwitchAEMContent>, Throwable?) -> Unit {

    /**
     * Receives a nullable Throwable like an onCompletion handler, so loading is cleared on
     * success, failure and cancellation alike.
     */
    override suspend fun invoke(collector: FlowCollector<SwitchAEMContent>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
