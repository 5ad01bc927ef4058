/*
 * Gets the cached line id, then sends a shipping address update for that line and cart through
 * ProfileRepository. The repository's DataResult of profile addresses is returned as a flow
 * running on the IO dispatcher.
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

class UpdateShippingAddressesUseCase (
    private val getCachedLineIdUseCase: GetCachedLineIdUseCase,
    private val profileRepository: ProfileRepository
) {

    operator fun invoke(
        profileId: String,
        extCartId: String,
        updateAddressRequest: UpdateAddressRequest
    ): Flow<DataResult<List<ProfileAddress>, ApiError>> {
        // The update is built only inside the block, after the line id flow emits. The id goes in
        // a one-element list, and flowOf wraps the single result.
        return getCachedLineIdUseCase.invoke()
            .dataResultFlatMapConcat { lineId ->
                flowOf(
                    profileRepository.updateShippingAddress(
                        profileId = profileId,
                        extCartId = extCartId,
                        lineId = listOf(lineId),
                        updateAddressRequest = updateAddressRequest
                    )
                )
            }
            .flowOn(Dispatchers.IO)
    }
}
