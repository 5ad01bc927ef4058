/*
 * A stateless function object that maps the addresses response into domain ProfileAddress values.
 * Each entry is converted independently with ProfileAddressDto.toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.profile.AddressesResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.ProfileAddressDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

internal object ProfileRepositoryImplUpdateShippingAddressClosure2 :
    (AddressesResponseDto) -> List<ProfileAddress> {
    /**
     * Order and count match dto.addresses: two DTOs give two addresses, and an empty list stays
     * empty.
     */
    override fun invoke(dto: AddressesResponseDto): List<ProfileAddress> =
        dto.addresses.map(
            ProfileAddressDto::toModel,
        )
}
