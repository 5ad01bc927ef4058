/*
 * Exposes only the trade-in question list from the shared commerce content flow. The result keeps
 * the same DataResult wrapper and ApiError type.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import kotlinx.coroutines.flow.Flow

class GetAemTradeInQuestionsContentUseCase constructor(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase
) {
    operator fun invoke(): Flow<DataResult<List<TradeInQuestion>, ApiError>> {

        // Each invoke builds a fresh flow from the wrapped use case, and dataResultMap picks the
        // tradeInQuestions list.
        return getAemCommerceContentUseCase().dataResultMap {
            it.tradeInQuestions
        }
    }
}
