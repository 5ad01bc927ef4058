/*
 * Drives a bottom sheet for changing a cart's shipping method. Construction starts a chain: page
 * content loads first, its success loads shipping options for the stored zip code, and that result
 * re-applies any earlier selection. All screen data lives in one MutableStateFlow, which nested
 * collector classes update as each flow emits. Failures go to the global error handler with a
 * retry object that re-runs the failed step. Callers should call initEditShipping before the
 * content load succeeds, because the options request reads zipCode at that moment, and
 * updateShippingMethod sends whichever option is currently stored as selected.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingMethod.EditShippingMethodContent
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditShippingMethodAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.UpdateShippingOptionUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditShippingMethodBottomSheetViewModel(
    private val getShippingOptionsUseCase: GetShippingOptionsUseCase,
    private val getEditShippingMethodAemContentUseCase: GetEditShippingMethodAemContentUseCase,
    private val updateShippingOptionsUseCase: UpdateShippingOptionUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase
) : ViewModel() {
    /**
     * Holds all screen state; every load, selection and error is written here with update, and
     * uiState exposes it read-only.
     */
    internal val uiStateFlow = MutableStateFlow(EditShippingMethodUiState())
    val uiState = uiStateFlow.asStateFlow()
    /**
     * These are Compose snapshot state, so composables that read them through the accessors below
     * recompose when they change.
     */
    private val zipCodeState = mutableStateOf("")
    private val transactionCodeState = mutableStateOf(TransactionCode.ADDALINE)
    private val updateShippingOptionSuccessState = mutableStateOf(false)

    var zipCode: String
        get() = zipCodeState.value
        set(value) {
            zipCodeState.value = value
        }
    var transactionCode: TransactionCode
        get() = transactionCodeState.value
        set(value) {
            transactionCodeState.value = value
        }
    var isUpdateShippingOptionSuccess: Boolean
        get() = updateShippingOptionSuccessState.value
        set(value) {
            updateShippingOptionSuccessState.value = value
        }
    /**
     * This is true by default, because transactionCode starts as ADDALINE. It picks "AAL Intent"
     * or "UPGRADE Intent" for every analytics call below.
     */
    val isFlowAAL: Boolean
        get() = transactionCode == TransactionCode.ADDALINE

    /**
     * Loading is flagged before the content request is launched, so the sheet shows as loading
     * from construction.
     */
    init {
        uiStateFlow.update { it.copy(isLoading = true) }
        getEditShippingMethodAemContent()
    }

    /**
     * Only stores the values and starts no request; zipCode is read later, when the content load
     * succeeds.
     */
    fun initEditShipping(zipCode: String, transactionCode: TransactionCode) {
        this.zipCode = zipCode
        this.transactionCode = transactionCode
    }

    private fun getEditShippingMethodAemContent() {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoading = true) }
            getEditShippingMethodAemContentUseCase().collect(AemContentCollector(this@EditShippingMethodBottomSheetViewModel))
        }
    }

    /**
     * The zip code is kept in the collector, so a retry repeats the same request even if zipCode
     * has changed since.
     */
    private fun getShippingOptions(zipCode: String) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoading = true) }
            getShippingOptionsUseCase(zipCode).collect(ShippingOptionsCollector(this@EditShippingMethodBottomSheetViewModel, zipCode))
        }
    }

    private class AemContentCollector(
        private val viewModel: EditShippingMethodBottomSheetViewModel
    ) : FlowCollector<DataResult<EditShippingMethodContent, ApiError>> {
        override suspend fun emit(value: DataResult<EditShippingMethodContent, ApiError>) {
            when (value) {
                is DataResult.Error -> viewModel.updateStateWithError(
                    value,
                    RetryAemContentLoad(viewModel)
                )

                is DataResult.Success -> {
                    viewModel.uiStateFlow.update { it.copy(editShippingMethodContent = value.data) }
                    // Chains the options load after the content load. zipCode is read now, so if
                    // initEditShipping has not run yet, the initial empty string is sent.
                    viewModel.getShippingOptions(viewModel.zipCode)
                }
            }
        }
    }

    /**
     * Retry action handed to the error handler; invoking it restarts the content load, which on
     * success again chains the options load.
     */
    private class RetryAemContentLoad(
        private val viewModel: EditShippingMethodBottomSheetViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.getEditShippingMethodAemContent()
        }
    }

    private class ShippingOptionsCollector(
        val viewModel: EditShippingMethodBottomSheetViewModel,
        val zipCode: String
    ) : FlowCollector<DataResult<List<ShippingOption>, ApiError>> {
        override suspend fun emit(value: DataResult<List<ShippingOption>, ApiError>) {
            when (value) {
                is DataResult.Error -> viewModel.updateStateWithError(
                    value,
                    RetryShippingOptionsLoad(viewModel, zipCode)
                )

                is DataResult.Success -> {
                    viewModel.uiStateFlow.update {
                        // Re-marks the option whose displayName matches the previously stored
                        // selection, e.g. if "Overnight" was selected and the reloaded list is
                        // Standard, Overnight, only Overnight comes back selected.
                        it.copy(isLoading = false, shippingOptionsList = value.data.map { option ->
                            option.copy(selected = option.displayName == viewModel.uiState.value.selectedShippingOptions?.displayName)
                        })
                    }
                    // Passes the re-marked option through selectEditShippingOption, so
                    // selectedShippingOptions points at the fresh instance from the new list. If
                    // nothing matched, the stored selection is left unchanged.
                    viewModel.uiState.value.shippingOptionsList?.firstOrNull { (it.selected) }?.let { viewModel.selectEditShippingOption(it) }
                }
            }
        }
    }

    private class RetryShippingOptionsLoad(
        private val viewModel: EditShippingMethodBottomSheetViewModel,
        private val zipCode: String
    ) : () -> Unit {
        override fun invoke() {
            viewModel.getShippingOptions(zipCode)
        }
    }

    /**
     * Passes the error and retry action to the global handler. When the handler runs the lambda,
     * it logs a general error event with the handler's message and stores that error in uiState
     * until resetErrorInfo clears it.
     */
    internal suspend fun updateStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        globalErrorHandler.onError(
            error,
            userAction
        ) { applicationGlobalError: ApplicationGlobalError ->
            analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                subSection = "Cart",
                pageFlow = if (isFlowAAL) "AAL Intent" else "UPGRADE Intent",
                pageName = "Error",
                errorMessage = applicationGlobalError.message
            )
            uiStateFlow.update {
                it.copy(
                    error = applicationGlobalError
                )
            }
        }
    }

    /**
     * Handles an update request's result. On error it logs and routes to the error handler with a
     * retry; on success it sets isUpdateShippingOptionSuccess and logs a success event.
     */
    private class ShippingMethodUpdateCollector(
        private val viewModel: EditShippingMethodBottomSheetViewModel,
        private val extCartId: String,
        private val isBopuisOrder: Boolean
    ) : FlowCollector<DataResult<List<ShippingOption>, ApiError>> {
        override suspend fun emit(value: DataResult<List<ShippingOption>, ApiError>) {
            when (value) {
                is DataResult.Error -> {
                    // Logs an update-specific error event first, in addition to the generic one
                    // that updateStateWithError's lambda may log.
                    viewModel.analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                        subSection = "Shipping",
                        pageFlow = if (viewModel.isFlowAAL) "AAL Intent" else "UPGRADE Intent",
                        pageName = "Shipping Method Updated",
                        errorMessage = "Error Updating Shipping Option"
                    )
                    // The retry resends with the same cart id and BOPUIS flag; storeId is not
                    // kept, so it falls back to its default.
                    viewModel.updateStateWithError(
                        value,
                        RetryShippingMethodUpdate(
                            viewModel,
                            extCartId,
                            isBopuisOrder
                        )
                    )
                }

                is DataResult.Success -> {
                    // Success only sets this Compose flag and logs; the options list in uiState is
                    // not replaced with the returned list.
                    viewModel.isUpdateShippingOptionSuccess = true
                    viewModel.analyticsCommonParamsUseCase.invokeGeneralEvent(
                        category = "Shipping",
                        intent = if (viewModel.isFlowAAL) "AAL Intent" else "UPGRADE Intent",
                        action = "Shipping Method Updated",
                        label = "Shipping Option Updated Successfully"
                    )
                }
            }

            // Runs after both Success and Error, so loading always ends once an update result is
            // emitted.
            viewModel.uiStateFlow.update { it.copy(isLoading = false) }
        }
    }

    private class RetryShippingMethodUpdate(
        private val viewModel: EditShippingMethodBottomSheetViewModel,
        private val extCartId: String,
        private val isBopuisOrder: Boolean
    ) : () -> Unit {
        override fun invoke() {
            viewModel.updateShippingMethod(
                extCartId,
                isBopuisOrder
            )
        }
    }

    /**
     * Selects the option whose displayName equals the argument and clears every other; if no name
     * matches, the list is left as is. selectedShippingOptions is not changed here.
     */
    fun onCloseButtonClick(shippingOption: String) {
        uiState.value.shippingOptionsList?.forEach { selectedShippingOption ->
            if (selectedShippingOption.displayName == shippingOption) {
                // ShippingOption supports copy, so == compares fields. With names A, B, C and
                // argument B, the flags become false, true, false.
                val largestSelectedShippingOption =
                    uiState.value.shippingOptionsList?.map { it.copy(selected = selectedShippingOption == it) }
                uiStateFlow.update {
                    it.copy(shippingOptionsList = largestSelectedShippingOption)
                }
            }
        }
    }

    /**
     * Reports a modal load under the Cart page, using the flow label from isFlowAAL.
     */
    fun onModalLoadEvent(modalName: String) {
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            pageName = "Cart",
            pageFlow = if (isFlowAAL) "AAL Intent" else "UPGRADE Intent",
            subSection = "Active Cart",
            modalName = modalName
        )
    }

    /**
     * Clears only the error, leaving content, list and loading flag unchanged.
     */
    fun resetErrorInfo() {
        uiStateFlow.update { uiState ->
            uiState.copy(
                error = null
            )
        }
    }

    /**
     * Equality is field by field, including the selected flag, so the argument must match a list
     * element exactly, as it does when taken from the current list.
     */
    fun selectEditShippingOption(shippingOption: ShippingOption) {
        val shippingOptionsList = uiState.value.shippingOptionsList?.map {
            it.copy(selected = (it == shippingOption))
        }
        uiStateFlow.update {
            it.copy(shippingOptionsList = shippingOptionsList)
        }

        // Reads back the just-updated list and stores its selected entry. If none matched, the
        // previous selectedShippingOptions remains; with duplicates, the last one wins.
        uiState.value.shippingOptionsList?.forEach { selectedShippingOptions ->
            if (selectedShippingOptions.selected) {
                uiStateFlow.update { it.copy(selectedShippingOptions = selectedShippingOptions) }
            }
        }
    }

    /**
     * Sends the stored selection's ids, or empty strings when nothing is selected. isLoading is
     * reset by the collector after either result.
     */
    fun updateShippingMethod(
        extCartId: String,
        isBopuisOrder: Boolean,
        storeId: String = ""
    ) {
        viewModelScope.launch {
            updateShippingOptionsUseCase(
                uiState.value.selectedShippingOptions?.optionsId
                    ?: "",
                uiState.value.selectedShippingOptions?.shipmentDetailsId
                    ?: "",
                extCartId,
                isBopuisOrder,
                storeId,
                null
            ).collect(ShippingMethodUpdateCollector(this@EditShippingMethodBottomSheetViewModel, extCartId, isBopuisOrder))
        }
    }
}
