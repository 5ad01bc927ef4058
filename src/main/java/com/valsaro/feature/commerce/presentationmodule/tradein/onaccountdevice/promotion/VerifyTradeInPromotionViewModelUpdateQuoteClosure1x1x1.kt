/*
 * Handles the result of a quote update. On success it ignores the returned device and calls
 * updateTradeInDevice with the flags true and false, passing on the navigateUp and verifyTradeIn
 * callbacks it was built with. On error the global error handler gets an empty retry, so a retry
 * does nothing here, and the error is stored in the UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VerifyTradeInPromotionViewModelUpdateQuoteClosure1x1x1(
    private val model: VerifyTradeInPromotionViewModel,
    private val navigateUp: (Boolean) -> Unit,
    private val verifyTradeIn: () -> Unit,
) : FlowCollector<DataResult<TradeInDevice, ApiError>> {

    override suspend fun emit(value: DataResult<TradeInDevice, ApiError>) {
        value
            .onSuccess { device -> // succ callb
                model.updateTradeInDevice(true, false, navigateUp, verifyTradeIn)
            }
            .onError(
                model.globalErrorHandler, // global error model handler
                {}, // retry for global error
            ) { appGlobalError -> // error callb from data layer
                model.uiStateFlow.update { it.copy(error = appGlobalError) }
            }
    }
}
