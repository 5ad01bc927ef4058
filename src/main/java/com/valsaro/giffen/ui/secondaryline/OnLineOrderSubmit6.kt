/*
 * Handles a successful secondary-line submit response by saving its order id, logging success,
 * then running the view model's eSIM activation navigation action.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class OnLineOrderSubmit6(
	private val viewModel: SecondaryLineActivateViewModel
) : FlowCollector<SubmitSecondaryLineResponse> {
	
	override suspend fun emit(value: SubmitSecondaryLineResponse) {
		// The id is saved before the navigation action is invoked.
		viewModel.prospectFactRepository.saveOrderId(value.secondaryLineOrderId)
		TmoLog.d("Giffen onLineOrderSubmit success")
		viewModel.navigateToActivateESimLineAction.invoke()
	}
}
