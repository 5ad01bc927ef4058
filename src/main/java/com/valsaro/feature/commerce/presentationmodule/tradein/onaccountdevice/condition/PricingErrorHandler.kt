/*
 * Records a pricing failure by copying the error into the view model's UI state, leaving the
 * display state and every other field as they were.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApplicationGlobalError

import kotlinx.coroutines.flow.update

internal class PricingErrorHandler(
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
) : (ApplicationGlobalError) -> Unit {
    override fun invoke(appGlobalError: ApplicationGlobalError) {
        viewModel.mutableUiState.update {
            it.copy(error = appGlobalError)
        }
    }
}
