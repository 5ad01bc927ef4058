/*
 * Handles a failed submit: logs the throwable, may flag the cart for care, then shows the
 * full-screen error page.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryLineActivateViewModelOnLineOrderSubmitClosure1x3(
	private val viewModel: SecondaryLineActivateViewModel
) : suspend (FlowCollector<SubmitSecondaryLineResponse>, Throwable) -> Unit {

	override suspend fun invoke(
		collector: FlowCollector<SubmitSecondaryLineResponse>,
		throwable: Throwable
	) {
		TmoLog.e("Giffen onLineOrderSubmit failed: $throwable")
		// Error codes in the critical list mark the cart for a care call.
		viewModel.criticalErrorCases?.run {
			// An error that is not an APIException, or has no dabError, gives a null code to
			// check. A null list skips the check entirely.
			if (contains((throwable as? APIException)?.dabError?.code)) {
				viewModel.prospectFactRepository.saveCartError("CALL_CARE")
			}
		}
		// This runs whether or not the cart was flagged.
		viewModel.onFullScreenErrorPage(throwable = throwable)
	}
}
