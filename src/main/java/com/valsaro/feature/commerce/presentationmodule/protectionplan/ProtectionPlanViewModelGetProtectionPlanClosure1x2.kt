/*
 * Collects the list of available protection plans. On error, the state goes through
 * updateStateWithError with a callback that calls getProtectionPlan again. On success, it first
 * reports page analytics if a cart was stored earlier. It then either skips ahead to the accessory
 * step or publishes the plan list, with the selected plan UI appended, into the UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.ProtectionPlan
import com.valsaro.feature.commerce.extensions.US_STATES_LONG_MAP
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Handles the protection plan results
class ProtectionPlanViewModelGetProtectionPlanClosure1x2(
    private val viewModel: ProtectionPlanViewModel
) : FlowCollector<DataResult<List<ProtectionPlan>, ApiError>> {

    override suspend fun emit(value: DataResult<List<ProtectionPlan>, ApiError>) {
        when (value) {
            is DataResult.Error -> viewModel.updateStateWithError(
                value
            ) {
                viewModel.getProtectionPlan()
            }

            is DataResult.Success -> {
                val cartInfo = viewModel.pdpAnalyticsParamsUseCase.cartInfo
                if (cartInfo != null) {
                    // Only the state "NY" gets a persona looked up in US_STATES_LONG_MAP. Any
                    // other value, including null, reports "Standard".
                    val reportPersona = if (viewModel.protectionPlanNavArgs.state == "NY")
                        US_STATES_LONG_MAP[viewModel.protectionPlanNavArgs.state] else "Standard"
                    viewModel.p360AnalyticsParamsUseCase(
                        subSection = "Services",
                        pageFlow = "UPGRADE Intent",
                        pageName = "Add Device Protection : $reportPersona",
                        cartObj = cartInfo
                    )
                }

                // find returns the first plan flagged existingSelection, or null when there is
                // none. A null result leads to the else branch.
                val existingProtectionPlan = value.data.find {
                    it.existingSelection
                }
                if (existingProtectionPlan?.existingSelection == true) {
                    // When the existing plan conflicts with the cart, it is left out of the list
                    // so the user can choose again. Without a conflict, this screen is skipped.
                    if (existingProtectionPlan.cartConflict) {
                        viewModel.mutableUiState.update {
                            it.copy(
                                isLoading = false,
                                deviceProtectionLocation = viewModel.protectionPlanNavArgs.state,
                                protectionPlans = value.data.filterNot { it.existingSelection }
                                    .map { protectionPlan ->
                                        with(viewModel) { protectionPlan.toProtectionPlanUi() }
                                    } + viewModel.getSelectedProtectionPlanUi()
                            )
                        }
                    } else {
                        viewModel.navigateToAccessory()
                    }
                }
                else {
                    // Every plan is shown, plus the selected plan UI appended last. For example, 3
                    // plans from the result give 4 rows.
                    viewModel.mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            deviceProtectionLocation = viewModel.protectionPlanNavArgs.state,
                            protectionPlans = value.data.map { protectionPlan ->
                                with(viewModel) { protectionPlan.toProtectionPlanUi() }
                            } + viewModel.getSelectedProtectionPlanUi()
                        )
                    }
                }
            }
        }
    }

}
