/*
 * A stateless function object that turns a profile response into the domain Profile by applying
 * toModel to the response's nested profile DTO.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.profile.ProfileResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile

internal object ProfileRepositoryImplGetCustomerProfileClosure3x2 : (ProfileResponseDto) -> Profile {
    override fun invoke(it: ProfileResponseDto): Profile = it.profile.toModel()
}
