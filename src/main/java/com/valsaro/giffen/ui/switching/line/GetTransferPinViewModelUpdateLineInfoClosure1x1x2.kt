/*
 * Clears loading after the line-info update whether or not a throwable arrives.
 */
package com.valsaro.giffen.ui.switching.line

import kotlinx.coroutines.flow.FlowCollector

class GetTransferPinViewModelUpdateLineInfoClosure1x1x2(private val viewModel: GetTransferPinViewModel) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
