/*
 * Collects the content for the protection plan screen. On error, the state goes through
 * updateStateWithError with a callback that requests the content again. On success, the content is
 * stored in the UI state and its filterValue becomes the plan selection code. Protection plans are
 * then requested, and a selected "no protection" entry is built from the content's
 * no-device-protection title, subtitle and description.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.protectionplan.P360Content
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Handles the AEM content results for the protection plan screen
class ProtectionPlanViewModelGetAEMContentClosure2x1(
    private val viewModel: ProtectionPlanViewModel
) : FlowCollector<DataResult<P360Content, ApiError>> {

    override suspend fun emit(value: DataResult<P360Content, ApiError>) {
        when (value) {
            is DataResult.Error -> viewModel.updateStateWithError(value) {
                viewModel.getAEMContent()
            }
            is DataResult.Success -> {
                // Loading stays on here. The protection plan results collector is where isLoading
                // is set back to false.
                viewModel.mutableUiState.update { it.copy(isLoading = true, p360Content = value.data) }
                val noDeviceProtectionTitle = value.data.nodeviceprotectionTitle
                val noDeviceProtectionSubTitle = value.data.nodeviceprotectionSubTitle
                val noDeviceProtectionDescr = value.data.nodeviceprotectionDescr
                viewModel.planSelectionCode = value.data.filterValue
                viewModel.getProtectionPlan()
                val selectedProtectionPlanUI = ProtectionPlanUI(
                    planName = noDeviceProtectionTitle,
                    note =
                    Paragraph(TextElement.Plain(noDeviceProtectionDescr)),
                    description = noDeviceProtectionSubTitle,
                    selected = true,
                    isNoProtectionPlan = true
                )
                // This entry is what getSelectedProtectionPlanUi returns, and the results
                // collector appends it to the end of the plan list.
                viewModel.setSelectedProtectionPlanUi(selectedProtectionPlanUI)

            }
        }
    }

}
