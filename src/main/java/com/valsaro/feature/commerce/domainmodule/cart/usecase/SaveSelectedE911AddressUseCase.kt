/*
 * Saves a chosen geocoder address as the E911 address for the cached line. It reads the line id
 * from GetCachedLineIdUseCase and chains on that result with dataResultFlatMapConcat. It then
 * builds an UpdateShippingRequiredDetails for that single line and hands it to
 * CommerceGlobalRepository, emitting the repository's DataResult.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class SaveSelectedE911AddressUseCase(
    private val cachedLineIdUseCase: GetCachedLineIdUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {

    /**
     * invoke lacks the operator modifier, so callers must write useCase.invoke(...). The
     * repository call runs when the lambda runs, and flowOn moves that upstream work to
     * Dispatchers.IO.
     */
    fun invoke(
        firstName: String,
        lastName: String,
        geoCoderAddress: ShippingAddress,
        profileId: String,
        extCartId: String
    ): Flow<DataResult<Unit, ApiError>> = cachedLineIdUseCase().dataResultFlatMapConcat { lineId ->
        flowOf(
            commerceGlobalRepository.saveSelectedE911AddressFromGeoCoder(
                UpdateShippingRequiredDetails(
                    firstName = firstName,
                    lastName = lastName,
                    extCartId = extCartId,
                    profileId = profileId,
                    lineIds = listOf(lineId),
                    selectedGeoCoder = geoCoderAddress
                )
            )
        )
    }.flowOn(Dispatchers.IO)

}
