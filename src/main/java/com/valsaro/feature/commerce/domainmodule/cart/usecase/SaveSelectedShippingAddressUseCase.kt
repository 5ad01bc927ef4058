/*
 * Saves a chosen geocoder address as the shipping address for the cached line, the same way as
 * SaveSelectedE911AddressUseCase but also passing free-text notes. The cached line id result is
 * chained with dataResultFlatMapConcat, and the repository's DataResult is emitted as a
 * one-element flow.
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

class SaveSelectedShippingAddressUseCase(
    private val cachedLineIdUseCase: GetCachedLineIdUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {

    /**
     * Without the operator modifier this must be called as invoke(...). flowOn(Dispatchers.IO)
     * runs both the line-id lookup and the repository call on the IO dispatcher.
     */
    fun invoke(
        firstName: String,
        lastName: String,
        geoCoderAddress: ShippingAddress,
        profileId: String,
        extCartId: String,
        notes: String,
    ): Flow<DataResult<Unit, ApiError>> = cachedLineIdUseCase().dataResultFlatMapConcat { lineId ->
        flowOf(
            commerceGlobalRepository.saveSelectedShippingAddressFromGeoCoder(
                UpdateShippingRequiredDetails(
                    firstName = firstName,
                    lastName = lastName,
                    extCartId = extCartId,
                    profileId = profileId,
                    lineIds = listOf(lineId),
                    selectedGeoCoder = geoCoderAddress,
                    notes = notes
                )
            )
        )
    }.flowOn(Dispatchers.IO)

}
