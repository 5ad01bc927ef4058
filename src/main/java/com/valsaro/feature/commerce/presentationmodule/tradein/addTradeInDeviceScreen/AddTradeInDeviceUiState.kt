/*
 * Immutable screen state holding text resources and the IMEI field, which starts empty and
 * unvalidated.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AddTradeInDeviceStrings

data class AddTradeInDeviceUiState(
    val addTradeInDeviceStrings: AddTradeInDeviceStrings,
    val imeiNumber: ImeiUiState = ImeiUiState.withoutValidation(newValue = "")
) {
    /**
     * Computed once per instance, so every copy re-derives it.
     */
    val continueEnabled = imeiNumber.errorState is ImeiErrorState.Valid
}
