/*
 * Clears the view model's loading flag when invoked, whatever the Throwable argument is, so
 * loading ends on success and failure alike.
 */
package com.valsaro.giffen.ui.switching.line

import kotlinx.coroutines.flow.FlowCollector

class PrimaryLinePortInInfoViewModelUpdateLineInfoClosure4(
    private val viewModel: PrimaryLinePortInInfoViewModel
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        viewModel.onLoading(false)
    }

}
