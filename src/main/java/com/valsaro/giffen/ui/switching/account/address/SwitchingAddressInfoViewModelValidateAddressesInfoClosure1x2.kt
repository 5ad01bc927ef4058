/*
 * Turns a validation request into a flow of validation responses through the repository. Its
 * shape, a suspend function from request to Flow, lets it chain after the request flow.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.core.address.dto.ValidateOrUpdateAddressRequestDto
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow

internal class SwitchingAddressInfoViewModelValidateAddressesInfoClosure1x2(
    private val model: SwitchingAddressInfoViewModel
) : suspend (ValidateOrUpdateAddressRequestDto) -> Flow<ValidateAddressResponseDto> {

    /**
     * The "BYOD" literal is passed unchanged to validateAddresses.
     */
    override suspend fun invoke(dto: ValidateOrUpdateAddressRequestDto): Flow<ValidateAddressResponseDto> =
        model.dabRepository.validateAddresses(dto, "BYOD").fetchDabResData()
}
