/*
 * Narrows the shared commerce content stream to its product review section, so review screens get
 * only that part.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.pdp.PdpReviewContent
import kotlinx.coroutines.flow.Flow

class GetProductReviewAemContentUseCase(private val commerceContentUseCase: GetAemCommerceContentUseCase) {
    /**
     * Each call builds a fresh flow from the shared use case; dataResultMap applies the
     * pdpReviewContent selector to the loaded content.
     */
    operator fun invoke():
        Flow<DataResult<PdpReviewContent, ApiError>>{
        return commerceContentUseCase().dataResultMap {
                it.pdpReviewContent
            }
        }
}
