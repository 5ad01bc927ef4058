/*
 * A stateless function object that maps a profile-update response to the domain Profile by
 * converting the nested profile DTO with toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.profile.ProfileResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile

internal object ProfileRepositoryImplUpdateCustomerProfileClosure2 : (ProfileResponseDto) -> Profile {
    override fun invoke(dto: ProfileResponseDto): Profile = dto.profile.toModel()
}
