/*
 * Narrows the shared commerce content stream to its full trade-in promotional section, typed with
 * an upper-funnel model.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFullPromotionViewContent
import kotlinx.coroutines.flow.Flow

class GetTradeInFullPromotionalAemContentUseCase(
    private val commerceContentUseCase: GetAemCommerceContentUseCase
) {
    /**
     * Each call builds a fresh flow from the shared use case; dataResultMap applies the
     * tradeInFullPromotionalViewContent selector to the loaded content.
     */
    operator fun invoke():
        Flow<DataResult<TradeInFullPromotionViewContent, ApiError>> =
        commerceContentUseCase().dataResultMap { it.tradeInFullPromotionalViewContent }
}
