/*
 * Narrows the shared commerce content stream to its errorPage list, so callers see only those
 * entries while the error side stays typed as ApiError.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AALEligibleError
import kotlinx.coroutines.flow.Flow

class AALEligibleErrorUseCase(
    private val getAemCommerceContentUseCase:GetAemCommerceContentUseCase
) {
    /**
     * Each call builds a new flow by invoking getAemCommerceContentUseCase again; nothing is
     * cached in this class.
     */
    operator fun invoke(): Flow<DataResult<List<AALEligibleError>, ApiError>> {
        return getAemCommerceContentUseCase.invoke().dataResultMap{
            it.errorPage
        }
    }
}
