/*
 * Narrows the commerce content flow from GetAemCommerceContentUseCase to its placeYourOrder
 * section for the place order screen, typed as PlaceYourOrder with ApiError errors.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder.PlaceYourOrder
import kotlinx.coroutines.flow.Flow

class GetPlaceOrderScreenAemContentUseCase(private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase) {

    operator fun invoke(): Flow<DataResult<PlaceYourOrder, ApiError>> =

        getAemCommerceContentUseCase().dataResultMap {
            // The selector only reads one property, so it adds no work of its own.
            it.placeYourOrder
        }
}
