/*
 * Selects the checkESimCompatibilityContent section from the commerce content stream and exposes
 * it as a flow of DataResult with ApiError as the error type.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.imei.CheckESimCompatibilityContent
import kotlinx.coroutines.flow.Flow

class FindInSettingBottomSheetAemContentUseCase(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase
) {
    /**
     * A new flow comes from each call, and it is built on a fresh invocation of the shared content
     * use case.
     */
    operator fun invoke(): Flow<DataResult<CheckESimCompatibilityContent, ApiError>> {
        return getAemCommerceContentUseCase.invoke().dataResultMap {
            it.checkESimCompatibilityContent
        }
    }
}
