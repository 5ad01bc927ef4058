/*
 * Applies port-in eligibility results to the phone number field and keeps the resulting port-in
 * data on the view model. An error or an ineligible result clears model.portInData and puts an
 * error on the phone field. An eligible result keeps the typed number with no error and records
 * the eligibility and ineligibility reason. After any success it sends the port-in analytics event
 * and then saves the data only if the eligible branch set it. The save must follow the state
 * update, because that update is where portInData gets assigned.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInValidationResult
import com.valsaro.feature.commerce.presentationmodule.cart.NonEmptyFieldUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector for phone number validation responses
 */
class PhoneNumberValidationCollector(
    private val model: IMEIValidationViewModel,
) : FlowCollector<DataResult<*, *>> {

    override suspend fun emit(value: DataResult<*, *>) {
        when (value) {
            is DataResult.Error -> {
                TmoLog.d("IMEIViewModel", "validatePortInUseCase Error Response: $value")
                // Clearing here stops data from an earlier eligible check from staying on the
                // model after a failed one.
                model.portInData = null
                model._uiState.update {
                    it.copy(
                        phoneNumber = NonEmptyFieldUiState.withError(
                            value = it.phoneNumber.value,
                            errorMessage = "Sorry, we couldn't validate your phone number",
                        ),
                    )
                }
            }

            is DataResult.Success<*> -> {
                TmoLog.d("IMEIViewModel", "validatePortInUseCase Success Response: $value")
                // MutableStateFlow.update can rerun this lambda when the state changes
                // concurrently. The portInData assignments inside are then repeated with the same
                // value.
                model._uiState.update { currentState ->
                    val portInResult = value.data as PortInValidationResult
                    // isEligible alone picks the branch. The ineligibility reason is copied into
                    // state in both branches.
                    if (portInResult.isEligible) {
                        model.portInData = portInResult.portInData
                        currentState.copy(
                            phoneNumber = NonEmptyFieldUiState.withoutValidation(
                                value = currentState.phoneNumber.value,
                            ),
                            isPortInValid = portInResult.isEligible,
                            portInIneligibilityReason = portInResult.ineligibilityReason,
                        )
                    } else {
                        model.portInData = null
                        currentState.copy(
                            phoneNumber = NonEmptyFieldUiState.withError(
                                value = currentState.phoneNumber.value,
                                errorMessage = (if (portInResult.portInData?.isTransferIneligible == true) {
                                    currentState.imeiValidationScreenAemContent?.bringPhoneSection?.transferIneligibleError
                                } else {
                                    currentState.imeiValidationScreenAemContent?.bringPhoneSection?.cannotTransferErrorMessage
                                }) ?: "Sorry, phone number is not eligible for port-In",
                            ),
                            isPortInValid = portInResult.isEligible,
                            portInIneligibilityReason = portInResult.ineligibilityReason,
                        )
                    }
                }

                // Sent with true for both eligible and ineligible outcomes, because the check
                // itself succeeded.
                model.onPortInCompatibilityCheckerAnalyticsEvent(true)
                // Non-null only when the eligible branch ran, so ineligible numbers are never
                // saved.
                model.portInData?.let { portInData ->
                    model.onSavePortInData(portInData)
                }
            }
        }
    }
}
