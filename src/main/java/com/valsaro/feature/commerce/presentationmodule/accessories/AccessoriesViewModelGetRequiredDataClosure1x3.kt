/*
 * Clears the loading flag whatever the outcome. The nullable Throwable matches a flow completion
 * handler, which receives null when the flow completes normally.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import kotlinx.coroutines.flow.FlowCollector

internal class AccessoriesViewModelGetRequiredDataClosure1x3(private val viewModel: AccessoriesViewModel) :
    suspend (FlowCollector<Unit?>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit?>, e: Throwable?) {
        viewModel.setLoading(false)
    }
}
