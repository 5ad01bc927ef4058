/*
 * Maps the shared commerce content stream to its addressesScreen field, keeping ApiError as the
 * error type.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.datamodule.aem.dto.AddressesScreen
import kotlinx.coroutines.flow.Flow

class GetAddressesScreenAemContentUseCase(
    private val getAemCommerceContentUseCase:GetAemCommerceContentUseCase
) {
    /**
     * The returned type, AddressesScreen, comes from the datamodule dto package and not from a
     * domain model package.
     */
    operator fun invoke(): Flow<DataResult<AddressesScreen, ApiError>> {
        return getAemCommerceContentUseCase.invoke().dataResultMap {
            it.addressesScreen
        }
    }
}
