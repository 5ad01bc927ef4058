/*
 * Narrows the shared commerce content flow to its howTradeInWorks section through dataResultMap,
 * so callers see just that model with the same ApiError type the shared use case reports.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.HowTradeInWorks
import kotlinx.coroutines.flow.Flow

class HowTradeInWorksAemContentUseCase(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase,
) {
    operator fun invoke(): Flow<DataResult<HowTradeInWorks, ApiError>> =
        getAemCommerceContentUseCase.invoke().dataResultMap { it.howTradeInWorks }
}
