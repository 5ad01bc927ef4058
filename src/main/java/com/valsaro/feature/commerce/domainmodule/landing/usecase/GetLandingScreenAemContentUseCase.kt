/*
 * Narrows the shared AEM commerce content stream to its landing-screen part, keeping the ApiError
 * error type and the Flow shape.
 */
package com.valsaro.feature.commerce.domainmodule.landing.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LandingAemContent
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import kotlinx.coroutines.flow.Flow

class GetLandingScreenAemContentUseCase(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase,
) {
    /**
     * Each invoke calls getAemCommerceContentUseCase again, so every call yields a new upstream
     * flow.
     */
    operator fun invoke(): Flow<DataResult<LandingAemContent, ApiError>> =
        getAemCommerceContentUseCase().dataResultMap {
            it.shopLanding
        }
}
