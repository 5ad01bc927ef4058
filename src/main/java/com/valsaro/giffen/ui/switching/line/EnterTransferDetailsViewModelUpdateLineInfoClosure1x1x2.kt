/*
 * Clears the model's loading flag when the line-info update flow ends, whether it succeeded or
 * failed.
 */
package com.valsaro.giffen.ui.switching.line

import kotlinx.coroutines.flow.FlowCollector

internal class EnterTransferDetailsViewModelUpdateLineInfoClosure1x1x2(
    private val model: EnterTransferDetailsViewModel,
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    /**
     * A null throwable means normal completion, and both cases are treated the same.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        model.onLoading(isLoading = false)
    }
}
