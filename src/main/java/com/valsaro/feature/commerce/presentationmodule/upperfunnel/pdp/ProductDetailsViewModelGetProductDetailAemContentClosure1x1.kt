/*
 * Collects the product detail content result. On success it builds the next-step text from the
 * content's title and description and stores both in the UI state in one atomic update. On error
 * it hands the failure to onError with the global error handler and two view model callbacks.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet

/**
 * Handles AEM content results by building the next-step text and storing content.
 */
internal class ProductDetailsViewModelGetProductDetailAemContentClosure1x1(
    private val viewModel: ProductDetailsViewModel,
) : FlowCollector<DataResult<ProductDetailViewContent, ApiError>> {
    override suspend fun emit(value: DataResult<ProductDetailViewContent, ApiError>) {
        handleAemContentResult(value)
    }

    private suspend fun handleAemContentResult(
        aemContentResult: DataResult<ProductDetailViewContent, ApiError>,
    ) {
        aemContentResult
            .onSuccess { productDetailViewContent ->
                viewModel.mutableUiState.updateAndGet { uiState ->
                    val nextStepText = viewModel.buildNextStepText(
                        productDetailViewContent.nextStepTitleText.orEmpty(),
                        productDetailViewContent.nextStepDescriptionText.orEmpty(),
                    )

                    uiState.copy(
                        nextStepText = nextStepText,
                        productDetailViewContent = productDetailViewContent,
                    )
                }
            }
            .onError(
                handler = viewModel.globalErrorHandler,
                action = viewModel::loadVerifiedTradeInDevice,
                block = viewModel::showGlobalError,
            )
    }
}
