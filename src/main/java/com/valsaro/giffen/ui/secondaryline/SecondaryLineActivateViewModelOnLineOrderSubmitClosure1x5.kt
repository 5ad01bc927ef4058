/*
 * Switches the view model's loading state off; it ignores both the collector and the throwable, so
 * a null or non-null error gives the same result.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineActivateViewModelOnLineOrderSubmitClosure1x5(
	private val viewModel: SecondaryLineActivateViewModel
) : suspend (FlowCollector<SubmitSecondaryLineResponse>, Throwable?) -> Unit {

	override suspend fun invoke(
		collector: FlowCollector<SubmitSecondaryLineResponse>,
		throwable: Throwable?
	) {
		viewModel.onLoading(false)
	}
}
