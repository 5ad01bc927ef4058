/*
 * Screen state for adding the IMEI of a trade-in device: screen content, the typed number,
 * eligibility, error and loading.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.AddTradeInDeviceScreenContent

data class AddUnknownDeviceImeiUiState(
    val addTradeInDeviceContent: AddTradeInDeviceScreenContent? = null,
    val imeiNumber: ImeiUiState = ImeiUiState.withoutValidation(newValue = ""),
    val eligible: Boolean? = null,
    val error: ApplicationGlobalError? = null,
    val isLoading: Boolean = false,
) {
    /**
     * A body property, so equals and copy ignore it; each copy recomputes it from imeiNumber.
     */
    val continueEnabled = imeiNumber.errorState is ImeiErrorState.Valid
}
