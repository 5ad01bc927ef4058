/*
 * Turns each list emitted upstream into a new call to updateShippingOptionUseCase, so it can serve
 * as the transform of a flatMap-style operator. The call is built only from values captured at
 * construction; the incoming list does not feed it.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import kotlinx.coroutines.flow.Flow

// Maps the loaded shipping options to the flow that updates the selected shipping option.
internal class CartViewModelUpdateShippingMethodClosure1x1x1(
    private val viewModel: CartViewModel,
    private val optionsId: String?,
    private val shipmentDetailsId: String?,
    private val extCartId: String,
    private val isBopuisOrder: Boolean,
    private val storeId: String,
    private val selectedStore: Store,
) : suspend (List<ShippingOption>) -> Flow<DataResult<List<ShippingOption>, ApiError>> {
    /**
     * A null optionsId or shipmentDetailsId is passed as an empty string, so optionsId = null with
     * shipmentDetailsId = "abc" sends "" and "abc". The arguments are positional, so swapping two
     * String ids would still compile.
     */
    override suspend fun invoke(list: List<ShippingOption>): Flow<DataResult<List<ShippingOption>, ApiError>> =
        viewModel.updateShippingOptionUseCase.invoke(
            optionsId ?: "",
            shipmentDetailsId ?: "",
            extCartId,
            isBopuisOrder,
            storeId,
            selectedStore,
        )
}
