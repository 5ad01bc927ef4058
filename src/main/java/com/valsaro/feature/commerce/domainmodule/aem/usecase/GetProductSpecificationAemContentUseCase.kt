/*
 * Narrows the shared commerce content stream to its specification view section, so callers get
 * only that part.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.pdp.SpecificationViewContent
import kotlinx.coroutines.flow.Flow

class GetProductSpecificationAemContentUseCase (private val commerceContentUseCase: GetAemCommerceContentUseCase) {

    /**
     * Each call builds a fresh flow from the shared use case; dataResultMap applies the selector
     * to the loaded content.
     */
    operator fun invoke():
        Flow<DataResult<SpecificationViewContent, ApiError>>{
        return commerceContentUseCase().dataResultMap { it.specificationViewContent }
    }

}
