/*
 * Receives address validation results from a flow and lets the view model decide whether the
 * address confirmation is shown with the supplied content.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import kotlinx.coroutines.flow.FlowCollector

class AddressValidationCollector(
    val model: NetworkPassportBusinessAddressInfoViewModel,
    val content: AddressInfoAEMContent?
) : FlowCollector<ValidateAddressResponseDto> {
    override suspend fun emit(value: ValidateAddressResponseDto) {
        onValidateResponse(value)
    }

    suspend fun onValidateResponse(response: ValidateAddressResponseDto) {
        // When processValidateResult returns false, nothing else happens; a null content is still
        // passed to showAddressConfirmation.
        val shouldShowConfirmation = model.processValidateResult(response)
        if (shouldShowConfirmation)
            model.showAddressConfirmation(content)
    }
}
