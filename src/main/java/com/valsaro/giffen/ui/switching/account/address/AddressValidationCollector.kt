/*
 * Passes each address validation response to the view model and opens the address confirmation
 * only when processValidateResult returns true, along with the optional content.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import kotlinx.coroutines.flow.FlowCollector

class AddressValidationCollector(val viewModel: SwitchingAddressInfoViewModel, val content: AddressInfoAEMContent?) :
    FlowCollector<ValidateAddressResponseDto> {
    suspend fun handleValidateResponse(value: ValidateAddressResponseDto) {
        if (viewModel.processValidateResult(value)) {
            viewModel.showAddressConfirmation(aemContent = content)
        }
    }

    /**
     * Every value the flow emits goes through this same check.
     */
    override suspend fun emit(value: ValidateAddressResponseDto) =
        handleValidateResponse(value)

}
