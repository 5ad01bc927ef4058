/*
 * Collects address validation responses and passes each one to the view model. It opens the
 * address confirmation with the given content only when processing returns true.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import kotlinx.coroutines.flow.FlowCollector

class ValidateAddressCollector(val model: NetworkPassportAddressInfoViewModel, val content: AddressInfoAEMContent?) : FlowCollector<ValidateAddressResponseDto> {
    override suspend fun emit(value: ValidateAddressResponseDto) {
        handleValidateResponse(value)
    }

    suspend fun handleValidateResponse(value: ValidateAddressResponseDto) {
        // A false result leaves the confirmation unopened.
        if ( model.processValidateResult(value) ) {
            model.showAddressConfirmation(content)
        }
    }
}
