/*
 * Turns a device-update failure into a full-screen error in the view model's UI state, built from
 * the error's title, message and call-to-action text.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ErrorState

import kotlinx.coroutines.flow.update

internal class TradeInDeviceErrorHandler(
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
) : (ApplicationGlobalError) -> Unit {
    override fun invoke(appGlobalError: ApplicationGlobalError) {
        // A missing title or call-to-action text becomes an empty string, and the message passes
        // through unchanged. Every other field keeps its value.
        viewModel.mutableUiState.update {
            it.copy(
                displayState = DisplayState.FullScreenError(
                    errorState = ErrorState(
                        title = appGlobalError.title.orEmpty(),
                        body = appGlobalError.message,
                        buttonText = appGlobalError.cta.orEmpty()
                    )
                )
            )
        }
    }
}
