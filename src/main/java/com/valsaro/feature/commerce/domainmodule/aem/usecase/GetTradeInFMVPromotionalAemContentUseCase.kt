/*
 * Narrows the shared commerce content stream to its trade-in FMV promotional section, typed with
 * an upper-funnel model.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFMVPromotionViewContent
import kotlinx.coroutines.flow.Flow

class GetTradeInFMVPromotionalAemContentUseCase(
    private val commerceContentUseCase: GetAemCommerceContentUseCase
) {
    /**
     * Each call builds a fresh flow from the shared use case; dataResultMap applies the
     * tradeInFMVPromotionalViewContent selector to the loaded content.
     */
    operator fun invoke():
        Flow<DataResult<TradeInFMVPromotionViewContent, ApiError>> =
        commerceContentUseCase().dataResultMap { it.tradeInFMVPromotionalViewContent }

}
