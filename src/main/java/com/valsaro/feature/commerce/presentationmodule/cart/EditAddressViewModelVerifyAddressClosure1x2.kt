package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AddressValidationStatus
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Flow collector for address verification results.
 */
class EditAddressViewModelVerifyAddressClosure1x2(
    val viewModel: EditAddressViewModel,
    val onValid: () -> Unit
) : FlowCollector<DataResult<ValidatedAddressInfo, ApiError>> {

    /**
     * Each emitted value is applied in order, so with several emissions the last one decides the
     * state.
     */
    override suspend fun emit(value: DataResult<ValidatedAddressInfo, ApiError>) {
        applyVerificationResult(value)
    }

    /**
     * Apply verification result to the ViewModel state.
     * Handles all possible verification outcomes:
     * - Success with Valid address -> set validated address, proceed
     * - Success with Invalid address -> show invalid address message
     * - Success with any other status -> clear validated address, show invalid address message
     * - Error -> delegate to viewModel.handleError()
     */
    suspend fun applyVerificationResult(result: DataResult<ValidatedAddressInfo, ApiError>) {
        when (result) {
            is DataResult.Error -> {
                // The error is handed off with a new collector built from the same viewModel and
                // onValid, so whatever handleError does with it can continue into the same valid
                // callback.
                viewModel.handleError(result, EditAddressViewModelVerifyAddressClosure1x2x1(
                    viewModel,
                    onValid
                ))
            }
            is DataResult.Success -> {
                val validated = result.data
                when (validated.addressValidatedStatus) {
                    is AddressValidationStatus.Valid -> {
                        viewModel._uiState.update {
                            it.copy(
                                validatedAddress = validated.validatedAddress,
                                isInvalidAddressMessage = false
                            )
                        }
                        // Runs only after the state update, so onValid already sees the new
                        // validatedAddress in _uiState.
                        onValid()
                    }
                    is AddressValidationStatus.Invalid -> {
                        // Only the message flag is set here; validatedAddress keeps whatever an
                        // earlier Valid result stored.
                        viewModel._uiState.update {
                            it.copy(
                                isInvalidAddressMessage = true
                            )
                        }
                    }
                    else -> {
                        // Any other status - treat as invalid
                        viewModel._uiState.update {
                            // Unlike the Invalid branch, this also clears validatedAddress, so an
                            // address accepted by an earlier Valid result is not kept for a status
                            // that is neither Valid nor Invalid.
                            it.copy(
                                validatedAddress = null,
                                isInvalidAddressMessage = true
                            )
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
