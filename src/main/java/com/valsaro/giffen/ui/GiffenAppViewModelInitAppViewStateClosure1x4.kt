package com.valsaro.giffen.ui

import kotlinx.coroutines.flow.FlowCollector

// Stops the loading state once the feature flag flow completes.
internal class GiffenAppViewModelInitAppViewStateClosure1x4(
    private val model: GiffenAppViewModel
) : suspend (FlowCollector<Boolean?>, Throwable?) -> Unit {

    /**
     * Throwable is null on normal completion, so loading is cleared whether the flow succeeded or
     * failed.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean?>, e: Throwable?) {
        model.onLoading(false)
    }
}
