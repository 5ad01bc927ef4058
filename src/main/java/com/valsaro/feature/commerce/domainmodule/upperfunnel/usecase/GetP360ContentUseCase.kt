/*
 * Narrows the commerce content stream from the content use case to its P360 content, mapping the
 * successful value through dataResultMap.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.protectionplan.P360Content
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import kotlinx.coroutines.flow.Flow

class GetP360ContentUseCase internal constructor(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase,
) {

    /**
     * No dispatcher or catch is set here, so threading and failures come from the content use
     * case's flow and the collector.
     */
    operator fun invoke(): Flow<DataResult<P360Content, ApiError>> =
        getAemCommerceContentUseCase().dataResultMap { commerceContent ->
            commerceContent.p360Content
        }
}
