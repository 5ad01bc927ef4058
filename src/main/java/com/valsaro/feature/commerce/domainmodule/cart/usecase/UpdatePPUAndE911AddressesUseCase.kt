/*
 * Gets the cached line id, then makes one repository call that updates both the PPU and the E911
 * address of a profile for that line. The call's DataResult of profile addresses comes back as a
 * flow that runs on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.UpdateAddressRequest
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flowOf

class UpdatePPUAndE911AddressesUseCase (
    private val getCachedLineIdUseCase: GetCachedLineIdUseCase,
    private val profileRepository: ProfileRepository
) {

    operator fun invoke(
        profileId: String,
        extCartId: String,
        updatePPUAddressRequest: UpdateAddressRequest,
        updateE911AddressRequest: UpdateAddressRequest
    ): Flow<DataResult<List<ProfileAddress>, ApiError>> {
        // The repository call runs inside the block, after the line id flow emits. The id is
        // wrapped with listOf because the repository takes a list, and flowOf turns the single
        // result back into a flow.
        return getCachedLineIdUseCase.invoke()
            .dataResultFlatMapConcat { lineId ->
                flowOf(
                    profileRepository.updatePPUAndE911Address(
                        profileId = profileId,
                        extCartId = extCartId,
                        lineId = listOf(lineId),
                        updatePPUAddressRequest = updatePPUAddressRequest,
                        updateE911AddressRequest = updateE911AddressRequest
                    )
                )
            }
            .flowOn(Dispatchers.IO)
    }
}
