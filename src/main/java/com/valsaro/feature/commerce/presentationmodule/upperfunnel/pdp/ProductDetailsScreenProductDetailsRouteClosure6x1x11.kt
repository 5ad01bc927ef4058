/*
 * Handles a tap on reviews in three steps. It sets the review page analytics, marks the current ui
 * state as having its review model loaded, and then opens the review web view with the model name
 * and a UPC code.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.runtime.State

class ProductDetailsScreenProductDetailsRouteClosure6x1x11(
    private val viewModel: ProductDetailsViewModel,
    private val navigateToReviewWebView: (String, String) -> Unit,
    private val uiState: State<ProductDetailsUiState>
) : () -> Unit {
    override fun invoke() {
        viewModel.pdpSetReviewPageNameAnalyticsParams()
        // The flag is written directly onto the current state object, and this happens before
        // navigation starts.
        getUiStateValue(uiState).isReviewModelLoaded = true
        navigateToReviewWebView(
            getUiStateValue(uiState).productInformation.modelName,
            getUiStateValue(uiState).productInformation.skus[0].upcCode.toString()
        )
    }
}
