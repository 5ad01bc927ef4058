/*
 * Handles the result of looking up a trade-in device from the IMEI the user entered, acting as a
 * suspend callback over that DataResult. On success with a device whose model matches the one in
 * the view model's state, it rebuilds that device with the entered IMEI, writes it into
 * uiStateFlow and then asks the view model to update the quote. A different model is reported as
 * invalid device detail. A null device becomes an IMEI error message. An error result goes through
 * the view model's global error handler and lands in the state's error field.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Implements the suspend function type directly, so an instance can be passed wherever a suspend
 * callback over this result type is expected.
 */
internal class VerifyTradeInPromotionViewModelUpdateTradeInDeviceClosure1x3x2(
    private val viewModel: VerifyTradeInPromotionViewModel,
    private val imeiState: ImeiEntryFormState,
    private val navigateUp: (Boolean) -> Unit,
    private val onVerifyTradeIn: () -> Unit,
    private val scope: CoroutineScope
) : suspend (DataResult<Pair<TradeInDevice?, String?>, ApiError>) -> Unit {
    override suspend fun invoke(result: DataResult<Pair<TradeInDevice?, String?>, ApiError>) {
        result
            .onSuccess { (tradeInDevice, newExtendedImeiSerialNumber) ->
                if (tradeInDevice != null) {
                    // If uiState holds no device, the right side is null, so the match fails
                    // unless the looked-up model is null too.
                    if (tradeInDevice.productData.model == viewModel.uiState.value.tradeInDevice?.productData?.model) {
                        // Rebuild the current device with the entered IMEI before storing it in the state
                        val updatedDevice =
                            TradeInDevice(
                                productData =
                                ProductData(
                                    carrier = viewModel.uiState.value.tradeInDevice?.productData?.carrier.orEmpty(),
                                    make = viewModel.uiState.value.tradeInDevice?.productData?.make.orEmpty(),
                                    model = viewModel.uiState.value.tradeInDevice?.productData?.model.orEmpty(),
                                    memoryCapacity =
                                    viewModel.uiState.value.tradeInDevice?.productData?.memoryCapacity
                                        .orEmpty(),
                                    color = viewModel.uiState.value.tradeInDevice?.productData?.color.orEmpty(),
                                    imei = imeiState.imeiNumber,
                                    imageUrl =
                                    viewModel.uiState.value.tradeInDevice?.productData?.imageUrl.orEmpty(),
                                    lineName =
                                    viewModel.uiState.value.tradeInDevice?.productData?.lineName.orEmpty(),
                                    lineNumber =
                                    viewModel.uiState.value.tradeInDevice?.productData?.lineNumber.orEmpty(),
                                    serialNumber =
                                    viewModel.uiState.value.tradeInDevice?.productData?.serialNumber
                                        .orEmpty(),
                                    standardTradeInPrice =
                                    viewModel.uiState.value.tradeInDevice?.productData?.standardTradeInPrice
                                        ?: 0.0,
                                    modelName =
                                    viewModel.uiState.value.tradeInDevice?.productData?.modelName.orEmpty()
                                ),
                                questions = viewModel.uiState.value.tradeInDevice?.questions.orEmpty(),
                                verified = viewModel.uiState.value.tradeInDevice?.verified ?: false,
                                eligibleForPromo = viewModel.uiState.value.tradeInDevice?.eligibleForPromo ?: true,
                                isUnknown = viewModel.uiState.value.tradeInDevice?.isUnknown ?: true
                            )
                        // The state is updated before updateQuote runs, so anything that call
                        // reads from uiState already carries the entered IMEI.
                        viewModel.uiStateFlow.update { currentState: VerifyTradeInUIState ->
                            currentState.copy(tradeInDevice = updatedDevice)
                        }

                        // navigateUp and onVerifyTradeIn are passed through untouched; this class
                        // never calls them itself.
                        viewModel.updateQuote(navigateUp, onVerifyTradeIn)
                    } else {
                        // The looked-up model differs from the device being verified, so the
                        // entered IMEI is reported as belonging to another device.
                        viewModel.invalidDeviceDetail(imeiState.imeiNumber)
                    }
                } else {
                    // With no device found, the second element of the pair, when present, is shown
                    // as the IMEI field's error text.
                    if (newExtendedImeiSerialNumber != null) {
                        viewModel.setImeiErrorMessage(newExtendedImeiSerialNumber)
                    } else {
                        // Otherwise the field falls back to the error message from the form's own
                        // content.
                        viewModel.setImeiErrorMessage(imeiState.content.imeiTextFieldErrorMessage)
                    }
                }
            }.onError(viewModel.globalErrorHandler, {}, { appGlobalError ->
                viewModel.uiStateFlow.update {
                    // The third onError callback stores the global error in the UI state's error
                    // field; the second callback is an empty lambda and does nothing.
                    it.copy(error = appGlobalError)
                }
            })
    }
}
