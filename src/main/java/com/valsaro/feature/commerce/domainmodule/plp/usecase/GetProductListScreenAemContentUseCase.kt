/*
 * Narrows the shared commerce content stream down to the product list screen's section by mapping
 * each result through dataResultMap to its plpScreen field.
 */
package com.valsaro.feature.commerce.domainmodule.plp.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import kotlinx.coroutines.flow.Flow

class GetProductListScreenAemContentUseCase(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase
) {

    /**
     * Each call builds a new flow from the commerce content use case, and nothing is cached in
     * this class.
     */
    operator fun invoke(): Flow<DataResult<ProductListAemContent, ApiError>> =
        getAemCommerceContentUseCase().dataResultMap { content -> content.plpScreen }
}
