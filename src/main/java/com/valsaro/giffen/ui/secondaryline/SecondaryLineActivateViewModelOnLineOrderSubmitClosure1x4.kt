/*
 * Switches the view model's loading state on when invoked; it ignores the collector and emits no
 * value into the submit flow.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineActivateViewModelOnLineOrderSubmitClosure1x4(
	private val viewModel: SecondaryLineActivateViewModel
) : suspend (FlowCollector<SubmitSecondaryLineResponse>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<SubmitSecondaryLineResponse>) {
		viewModel.onLoading(true)
	}
}
