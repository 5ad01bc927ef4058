/*
 * Narrows the commerce content flow from GetAemCommerceContentUseCase to its
 * checkESimCompatibilityContent section for the IMEI validation screen, typed as
 * CheckESimCompatibilityContent with ApiError errors.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.imei.CheckESimCompatibilityContent
import kotlinx.coroutines.flow.Flow

class GetImeiValidationScreenAemContentUseCase(private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase) {

    operator fun invoke(): Flow<DataResult<CheckESimCompatibilityContent, ApiError>> =

        getAemCommerceContentUseCase().dataResultMap {
            // The selector only reads one property, so it adds no work of its own.
            it.checkESimCompatibilityContent
        }
}
