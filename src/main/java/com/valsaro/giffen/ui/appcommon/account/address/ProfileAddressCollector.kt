/*
 * Flow collector for profile responses: emit hands each ProfileResponseDto through collectProfile
 * to the view model's populateAddressInfoToState, one call per value.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import kotlinx.coroutines.flow.FlowCollector

class ProfileAddressCollector(val model: AddressInfoViewModel) : FlowCollector<ProfileResponseDto> {

    suspend fun collectProfile(dto: ProfileResponseDto) {
        model.populateAddressInfoToState(dto)
    }

    override suspend fun emit(value: ProfileResponseDto) {
        collectProfile(value)
    }
}
