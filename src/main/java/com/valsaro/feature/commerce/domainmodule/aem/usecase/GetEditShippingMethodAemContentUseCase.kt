/*
 * Narrows the commerce content flow from GetAemCommerceContentUseCase to its
 * editShippingMethodContent section, giving callers an EditShippingMethodContent result with
 * ApiError as the error type.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingMethod.EditShippingMethodContent
import kotlinx.coroutines.flow.Flow

class GetEditShippingMethodAemContentUseCase(private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase) {

    operator fun invoke(): Flow<DataResult<EditShippingMethodContent, ApiError>> =

        getAemCommerceContentUseCase().dataResultMap {
            // The selector only reads one property, so it adds no work of its own.
            it.editShippingMethodContent
        }
}
