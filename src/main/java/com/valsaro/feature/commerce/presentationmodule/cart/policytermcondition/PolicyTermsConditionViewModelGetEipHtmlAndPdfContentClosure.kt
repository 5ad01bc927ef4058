/*
 * Loads the installment-plan agreement for the view model's cart and profile as either HTML or
 * PDF. It collects the use case's flow and writes each outcome into the UI state. Only the HTML
 * request sets the EIP loading flag, and HTML fills contentState while PDF fills contentStatePDF.
 * On error, the retry action calls getEipHtmlAndPdfContent again with the same plan id and return
 * type.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import com.valsaro.core.common.model.DataResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class PolicyTermsConditionViewModelGetEipHtmlAndPdfContentClosure(
    private val isHtmlReturnType: Boolean,
    private val viewModel: PolicyTermsConditionViewModel,
    private val installmentPlanId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isHtmlReturnType) {
            viewModel.mutableUiState.update { it.copy(isEIPInstallmentLoading = true) }
        }
        // The cart and profile ids are read from the view model when this runs, so the request
        // uses whatever profileId the agreement load stored earlier.
        viewModel.getAgreementUseCase.invoke(
            viewModel.cartId,
            viewModel.profileId,
            false,
            "UPGRADE",
            installmentPlanId,
            isHtmlReturnType,
        ).collect { result ->
            if (result is DataResult.Error) {
                // This clears the flag even for PDF requests, which never set it here.
                viewModel.mutableUiState.update { it.copy(isEIPInstallmentLoading = false) }
                viewModel.updateStateWithError(result, userAction = {
                    viewModel.getEipHtmlAndPdfContent(installmentPlanId, isHtmlReturnType)
                })
            }
            if (result is DataResult.Success) {
                // Takes the first attachment of the first agreement, so the code expects both
                // lists to be non-empty.
                val content = result.data[0].attachments[0].content
                if (isHtmlReturnType) {
                    // Pass the html content, holding it in the UiState
                    viewModel.mutableUiState.update { it.copy(isEIPInstallmentLoading = false, contentState = content) }
                } else {
                    // Hold the pdf content in the UiState
                    viewModel.mutableUiState.update { it.copy(contentStatePDF = content) }
                }
            }
        }
    }
}
