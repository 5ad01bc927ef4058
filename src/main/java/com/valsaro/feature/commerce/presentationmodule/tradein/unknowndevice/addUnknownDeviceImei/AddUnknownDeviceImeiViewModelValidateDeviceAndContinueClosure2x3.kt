/*
 * Applies the validation result to the model's UI state. A valid device triggers onComplete, and
 * eligibility and loading are set from the result. An error is logged, and only loading is
 * cleared.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import kotlinx.coroutines.flow.update

internal class AddUnknownDeviceImeiViewModelValidateDeviceAndContinueClosure2x3(
    private val model: AddUnknownDeviceImeiViewModel,
    private val onComplete: () -> Unit
) : suspend (DataResult<Boolean, ApiError>) -> Unit {
    override suspend operator fun invoke(data: DataResult<Boolean, ApiError>) {
        data.onSuccess { validatedDevice ->
            if (validatedDevice) {
                // onComplete runs before the state update, so the new state is written after the
                // callback returns.
                onComplete()
            }
            // Both flags copy the result: true leaves isLoading set, while false marks the device
            // not eligible and stops loading.
            model.mutableUiState.update { state ->
                state.copy(
                    eligible = validatedDevice,
                    isLoading = validatedDevice
                )
            }
        }.onError(
            handler = model.globalErrorHandler,
            action = {},
            block = { appGlobalError ->
                TmoLog.e("GOT ERROR: $appGlobalError")
                model.mutableUiState.update {
                    // The retry action is empty, and eligible keeps its previous value here.
                    it.copy(
                        isLoading = false,
                    )
                }
            }
        )
    }
}
