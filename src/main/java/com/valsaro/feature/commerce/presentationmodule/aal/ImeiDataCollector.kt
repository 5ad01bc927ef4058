/*
 * Turns each device-compatibility result into UI state on the IMEI validation view model by
 * writing its _uiState directly. An error goes to the model's error handler with a retry that
 * re-runs IMEI validation, and then loading is cleared. A success clears loading and stores the
 * compatibility. If the device lacks eSIM support, the IMEI field is also marked invalid.
 * Analytics events fire after every success.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aal.model.DeviceCompatibility
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.ImeiUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector for IMEI validation responses
 */
class ImeiDataCollector(
    private val model: IMEIValidationViewModel,
) : FlowCollector<DataResult<*, *>> {

    override suspend fun emit(value: DataResult<*, *>) {
        when (value) {
            is DataResult.Error -> {
                model.handleError(value) {
                    // This lambda is the retry action, so a retry from the error handling starts
                    // the whole IMEI validation again.
                    model.validateImeiData()
                }
                // Loading is cleared after handleError returns, so the spinner stays up while the
                // error is being handled.
                model._uiState.update { it.copy(isLoading = false) }
            }

            is DataResult.Success<*> -> {
                // Loading is cleared whenever the call succeeds, even when the device later turns
                // out to be unsupported.
                model._uiState.update { it.copy(isLoading = false) }
                // An unchecked cast: success data of any other type throws ClassCastException
                // here.
                val response = value.data as DeviceCompatibility
                // Only the exact string "Y" counts as supported. "y", "N" or null all take the
                // unsupported branch.
                if (response.esimSupported == "Y") {
                    model._uiState.update {
                        it.copy(
                            deviceCompatibility = value.data as DeviceCompatibility,
                        )
                    }
                } else {
                    // The error text is read from the current state value. It falls back from
                    // deviceNotSupportedLabel to invalidIMEILabel, and then to an empty string if
                    // the content is missing.
                    model._uiState.update {
                        it.copy(
                            imeiNumber = ImeiUiState.invalidateReturn(
                                newValue = it.imeiNumber.value,
                                error = model._uiState.value.imeiValidationScreenAemContent?.errorSection?.deviceNotSupportedLabel
                                    ?: model._uiState.value.imeiValidationScreenAemContent?.errorSection?.invalidIMEILabel
                                    ?: "",
                            ),
                            deviceCompatibility = response,
                        )
                    }
                }
                // Sent with true on both the supported and unsupported paths.
                model.onESimCompatibilityCheckerAnalyticsEvent(true)
                model.onOrderESIMPageLoadAnalyticsEvent()
            }
        }
    }
}
