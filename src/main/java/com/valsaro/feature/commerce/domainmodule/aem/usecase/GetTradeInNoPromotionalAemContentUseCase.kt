/*
 * Narrows the shared commerce content stream to its no-promotion trade-in section, typed with an
 * upper-funnel model.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInNoPromotionViewContent
import kotlinx.coroutines.flow.Flow

class GetTradeInNoPromotionalAemContentUseCase(
    private val commerceContentUseCase: GetAemCommerceContentUseCase
) {
    /**
     * Each call builds a fresh flow; the selector reads tradeInNOPromotionalViewContent, whose
     * capitalised NO differs from the sibling field names.
     */
    operator fun invoke():
        Flow<DataResult<TradeInNoPromotionViewContent, ApiError>> =
        commerceContentUseCase().dataResultMap { it.tradeInNOPromotionalViewContent }
}
