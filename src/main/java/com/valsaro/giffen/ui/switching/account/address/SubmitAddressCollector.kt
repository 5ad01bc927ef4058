/*
 * Forwards the address-update response into navigation: a response that carries address info sends
 * the model to its hub when a credit check was done, and otherwise to the next step.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.address.dto.CartAddressesResponseDto
import kotlinx.coroutines.flow.FlowCollector

class SubmitAddressCollector(
    private val creditChecked: Boolean,
    private val model: SwitchingAddressInfoViewModel
) : FlowCollector<CartAddressesResponseDto> {

    override suspend fun emit(dto: CartAddressesResponseDto) {
        handleAddresses(dto)
    }

    private suspend fun handleAddresses(dto: CartAddressesResponseDto) {
        // A response without address info is ignored, so no navigation happens.
        dto.addressInfo?.let {
            if (creditChecked) {
                model.onHub()
            } else {
                model.navigateNext()
            }
        }
    }
}
