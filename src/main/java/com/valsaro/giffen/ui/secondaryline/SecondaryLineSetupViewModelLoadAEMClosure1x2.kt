package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import kotlinx.coroutines.flow.FlowCollector

/** Marks the view as loading when AEM content begins fetching. */
internal class SecondaryLineSetupViewModelLoadAEMClosure1x2(
    private val viewModel: SecondaryLineSetupViewModel
) : suspend (FlowCollector<SwitchAEMContent>) -> Unit {

    /**
     * Matches the onStart shape, so loading is set before the first AEM value is emitted.
     */
    override suspend fun invoke(collector: FlowCollector<SwitchAEMContent>) {
        viewModel.onLoading(true)
    }
}
