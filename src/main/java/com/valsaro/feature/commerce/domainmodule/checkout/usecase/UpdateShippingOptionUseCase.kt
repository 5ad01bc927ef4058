/*
 * Updates the shipping option of a shipment in the cached cart and returns the resulting shipping
 * options as a flow on the IO dispatcher. The cart id is looked up first, and the repository
 * update is chained after it.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class UpdateShippingOptionUseCase(
    val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    val checkoutRepository: CheckoutRepository
) {
    /**
     * extCartId is forwarded separately from the cached cart id, so the repository receives both.
     */
    operator fun invoke(
        optionsId: String,
        shipmentDetailsId: String,
        extCartId: String,
        isBopuisOrder: Boolean,
        storeId: String?,
        selectedStore: Store?
    ): Flow<DataResult<List<ShippingOption>, ApiError>> {
        // Arguments are normalized before the call: a null storeId becomes an empty string, and
        // selectedStore is kept only for BOPUIS orders. For example, isBopuisOrder = false with a
        // store given still sends null for the store.
        return getCachedCartIdUseCase()
            .dataResultFlatMapConcat { cartId ->
                flowOf(
                    checkoutRepository.updateShippingOptions(
                        cartId,
                        optionsId,
                        shipmentDetailsId,
                        extCartId,
                        isBopuisOrder,
                        storeId.orEmpty(),
                        if (isBopuisOrder) selectedStore else null,
                    )
                )
            }.flowOn(Dispatchers.IO)
    }
}
