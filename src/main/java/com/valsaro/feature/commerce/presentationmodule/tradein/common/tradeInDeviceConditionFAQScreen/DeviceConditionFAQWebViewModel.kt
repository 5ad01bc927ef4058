/*
 * Loads the device-condition FAQ content once, when the view model is created, and exposes it as a
 * read-only StateFlow. The init block collects the use case's flow through an inner collector,
 * which copies each Success payload into the mutable state. An Error result is thrown as
 * DataException. That ends the collection and is caught in init, so any later emissions are
 * dropped. Other result kinds are ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionFAQScreen

import com.valsaro.core.common.error.model.ApiError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.DeviceConditionFAQContent
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetDeviceConditionFAQContentUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.DataException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceConditionFAQWebViewModel(getDeviceConditionFAQContentUseCase: GetDeviceConditionFAQContentUseCase) : ViewModel() {

    /**
     * Starts from a default DeviceConditionFAQWebUiState, and only handleResult changes it
     * afterwards.
     */
    private val mutableUiState = MutableStateFlow(DeviceConditionFAQWebUiState())
    val uiState: StateFlow<DeviceConditionFAQWebUiState> = mutableUiState.asStateFlow()

    init {
        // Runs in viewModelScope, so the collection is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                getDeviceConditionFAQContentUseCase()
                    .collect(UiStateCollector())
            } catch (e: DataException) {
                // The state keeps the latest successful content.
            }
        }
    }

    private inner class UiStateCollector(): FlowCollector<DataResult<DeviceConditionFAQContent, ApiError>> {
        override suspend fun emit(value: DataResult<DeviceConditionFAQContent, ApiError>) {
            handleResult(value)
        }

        /**
         * For Success then Error, the first result stores the content and the second throws, so
         * nothing after it is collected.
         */
        suspend fun handleResult(result: DataResult<DeviceConditionFAQContent, ApiError>) {
            when (result) {
                is DataResult.Error -> throw DataException(result)
                is DataResult.Success ->
                    mutableUiState.update {
                        // copy replaces only the content field and keeps any other state fields as
                        // they were.
                        it.copy(
                            deviceConditionFAQContent = result.data,
                        )
                    }
                else -> {}
            }
        }
    }
}
