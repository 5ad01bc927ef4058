/*
 * Composable body for the policy and terms screen, shaped as a composable lambda that takes
 * PaddingValues. It renders PolicyAndTermsScreen with the current UI state and connects that
 * screen's callbacks to the view model and to a navigation callback.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Main content of the Policy Terms screen.
 */
internal class PolicyTermsConditionPolicyAndTermsRouteClosure1x4(
    private val uiState: State<PolicyTermsConditionUiState>,
    private val onNavigateToPlaceOrder: () -> Unit,
    private val viewModel: PolicyTermsConditionViewModel
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Applying the padding on the Column insets all the screen content by the inner padding
        // the caller passes in.
        Column(
            modifier = Modifier.padding(innerPadding)
        ) {
            // The document-load and agreement-click callbacks are method references on the same
            // view model that is also passed in directly, so both reach one instance.
            PolicyAndTermsScreen(
                uiState = uiState.value,
                onNavigateToPlaceOrder = {
                    onNavigateToPlaceOrder()
                },
                onEIPDocumentModelLoad = viewModel::onEIPDocumentLoadAnalyticsEvent,
                onEIPAgreementClick = viewModel::getEipHtmlAndPdfContent,
                viewModel = viewModel
            )
        }
    }
}
