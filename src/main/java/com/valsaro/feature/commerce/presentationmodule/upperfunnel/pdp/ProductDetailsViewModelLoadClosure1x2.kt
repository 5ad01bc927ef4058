/*
 * Collects the product load result for the product details view model and applies it to that
 * model. On success it unpacks the product information, the optional trade-in device and the
 * customer line data. It writes them into the model's fields and UI state, then starts page-load
 * tracking, review loading and promo pricing, in that order. On error it passes the failure to the
 * model's global error handler, with a retry action that calls loadProduct again. It keeps no
 * state of its own; every write goes to the model passed in.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.LineType
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.CustomerLineData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ProductDetailsViewModelLoadClosure1x2(
    val model: ProductDetailsViewModel,
) : FlowCollector<DataResult<Triple<ProductInformation, TradeInDevice?, CustomerLineData>, ApiError>> {
    /**
     * Delegates each emitted value to handleResult, so collecting the flow with this object
     * processes every result in emission order.
     */
    override suspend fun emit(
        value: DataResult<Triple<ProductInformation, TradeInDevice?, CustomerLineData>, ApiError>
    ) = handleResult(value)

    suspend fun handleResult(
        result: DataResult<Triple<ProductInformation, TradeInDevice?, CustomerLineData>, ApiError>
    ) {
        result.onSuccess {
            val (productInformation, tradeInDevice, lineData) = it
            model.updateProductState(productInformation, tradeInDevice = tradeInDevice)
            model.selectedStorageName = lineData.zip
            model.selectedColorName = lineData.state

            val upgradeEligible = lineData.eligibility.upgradeEligible
            // Compares case-insensitively, so a line type of "standard" in any letter case counts
            // as a standard plan.
            val standard = lineData.eligibility.lineType.equals(LineType.STANDARD.value, ignoreCase = true)
            val ineligibleCode = lineData.ineligibilityErrorCode
            // The copy keeps every other UI-state field and changes only those listed. A missing
            // trade-in device or serial number reaches getOutstandingBalance as an empty string.
            // The error screen is the first entry whose code equals the ineligibility code, or
            // null when none match or the list is empty.
            model.mutableUiState.update { current ->
                current.copy(
                    lineInformation = model.buildLineInformation(lineData, model.productDetailStrings),
                    isUpgradeEligibility = upgradeEligible,
                    isStandardPlan = standard,
                    outstandingBalance = model.getOutstandingBalance(
                        tradeInDevice?.productData?.serialNumber.orEmpty(), lineData
                    ),
                    aalEligibilityErrorScreenAEM = lineData
                        .eligibilityErrorScreensData.firstOrNull { el -> el.code == ineligibleCode },
                    isEipEligible = lineData.isEipEligible,
                    customerLineData = lineData,
                )
            }

            model.trackPdpPageLoad(
                productWithOption = productInformation,
                productFlowType = model.productFlowType
            )
            // A null allProductOptions or product id loads reviews with an empty id instead of
            // skipping the call.
            model.loadProductReviews(productInformation.allProductOptions?.productId.orEmpty())
            model.loadPromoPricing()
        }.onError(
            handler = model.globalErrorHandler,
            action = { model.loadProduct() },
            block = { error -> model.showGlobalError(error) }
        )
    }
}
