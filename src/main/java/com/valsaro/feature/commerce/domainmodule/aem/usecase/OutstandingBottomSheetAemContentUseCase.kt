/*
 * Maps each result of the shared commerce content flow to its whatIsTradeInBalanceSheetContent
 * section through dataResultMap, leaving the ApiError type as the shared use case reports it.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.WhatIsTradeInBalanceSheetContent
import kotlinx.coroutines.flow.Flow

class OutstandingBottomSheetAemContentUseCase(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase,
) {
    operator fun invoke(): Flow<DataResult<WhatIsTradeInBalanceSheetContent, ApiError>> =
        getAemCommerceContentUseCase.invoke().dataResultMap { it.whatIsTradeInBalanceSheetContent }
}
