/*
 * Saves a billing address chosen from geocoder results. It first reads the cached line id, then
 * sends one update request through the global commerce repository. The request reuses the
 * shipping-details model, and the flow runs on the IO dispatcher.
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

class SaveSelectedBillingAddressUseCase(
    private val getCachedLineIdUseCase: GetCachedLineIdUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository
) {

    operator fun invoke(
        firstName: String,
        lastName: String,
        geoCoderAddress: ShippingAddress,
        profileId: String,
        extCartId: String
    ): Flow<DataResult<Unit, ApiError>> {
        // The request is built only inside the line id step, so the repository call waits for it.
        // The single cached id becomes a one-element list; for example, "L1" becomes ["L1"].
        return getCachedLineIdUseCase().dataResultFlatMapConcat { lineId ->
            val updateShippingRequiredDetails = UpdateShippingRequiredDetails(
                firstName = firstName,
                lastName = lastName,
                extCartId = extCartId,
                profileId = profileId,
                lineIds = listOf(lineId),
                selectedGeoCoder = geoCoderAddress
            )
            // flowOf wraps the repository's single result so that it fits the flatMap chain.
            flowOf(commerceGlobalRepository.saveSelectedBillingAddressFromGeoCoder(updateShippingRequiredDetails))
        }.flowOn(Dispatchers.IO)
    }
}
