/*
 * Supplies the body of a cold flow builder that emits one address validation request. The request
 * covers the PPU, shipping and E911 usages.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.address.dto.ValidateOrUpdateAddressRequestDto
import com.valsaro.giffen.core.exception.APIException
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingAddressInfoViewModelValidateAddressesInfoClosure1x1(
    private val model: SwitchingAddressInfoViewModel
) : suspend (FlowCollector<ValidateOrUpdateAddressRequestDto>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ValidateOrUpdateAddressRequestDto>) {
        // This omits the trailing true argument that the submit path passes. If there is no
        // primary line id, it throws APIException with code 0 and nothing is emitted.
        collector.emit(
            model.getValidateOrUpdateAddressesRequest(
                model.lineInfoRepository.getPrimaryLineId()
                    ?: throw APIException(0, "No primary LIne id"),
                listOf(AddressUsageType.PPU, AddressUsageType.SHIPPING, AddressUsageType.E911)
            )
        )
    }
}
