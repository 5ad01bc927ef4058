package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Responsible for loading device condition questions.
 *
 * Flow:
 * 1. Validate selected device exists
 * 2. Call device questions API via UseCase
 * 3. Validate response is not empty
 * 4. Attach questions to TradeInDevice object
 * 5. Emit exceptions of the questions flow as a general error
 */
internal class VerifyTradeInDeviceConditionViewModelLoadClosure1x1(
    private val scope: CoroutineScope,
    private val viewModel: VerifyTradeInDeviceConditionViewModel
) : suspend (TradeInDevice?) -> Flow<DataResult<TradeInDevice, ApiError>> {
    override suspend fun invoke(device: TradeInDevice?): Flow<DataResult<TradeInDevice, ApiError>> {
        // A null device throws here, before any flow is built. The catch below never sees it, and
        // the exception reaches the caller instead.
        device ?: throw Exception("no trade in device available")
        return viewModel.getDeviceQuestionsUseCase(device.productData).dataResultMap { questions ->
            if (questions.isEmpty())
                // This is thrown while the flow runs, so the catch turns an empty question list
                // into a GeneralError instead of a Success.
                throw Exception("TradeIn Questions are empty.")
            // Only tradeInQuestionList is replaced. All other device fields are carried over
            // unchanged.
            device.copy(
                tradeInQuestionList = questions
            )
        }.catch { e ->
            emit(DataResult.Error.GeneralError(e))
        }
    }
}
