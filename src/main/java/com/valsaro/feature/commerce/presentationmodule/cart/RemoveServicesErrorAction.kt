/*
 * Error callback for services removal that stores the ApplicationGlobalError in cartUiStateFlow
 * and keeps every other UI field.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import kotlinx.coroutines.flow.update

internal class RemoveServicesErrorAction(
    private val viewModel: CartViewModel
) : (com.valsaro.core.common.error.model.ApplicationGlobalError) -> Unit {
    override fun invoke(applicationError: com.valsaro.core.common.error.model.ApplicationGlobalError) {
        // The update runs atomically, so a concurrent state change is retried rather than
        // overwritten.
        viewModel.cartUiStateFlow.update { currentState ->
            currentState.copy(applicationError = applicationError)
        }
    }
}
