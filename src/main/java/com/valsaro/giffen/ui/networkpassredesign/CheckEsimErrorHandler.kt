/*
 * Handles a failure of the eSIM check: it sends one analytics event chosen by the API error code,
 * logs the throwable, then opens the full-screen error page.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class CheckEsimErrorHandler(
    private val viewModel: EligibleCheckViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // A throwable that is not an APIException, or has no error code, gives an empty code, so
        // it falls to the compatibility-error branch with an empty system message.
        val code = (e as? APIException)?.dabError?.code ?: ""
        when (code) {
            "ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL" -> viewModel.analyticsNetworkPassUseCase.analyticsLookFamiliarError(
                code
            )

            "We've met!" -> viewModel.analyticsNetworkPassUseCase.analyticsWeHaveMetError()
            else -> viewModel.analyticsNetworkPassUseCase.analyticsCompatibilityError(
                (e as? APIException)?.dabError?.systemMessage ?: ""
            )
        }
        TmoLog.e("Giffen getNetworkType() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
