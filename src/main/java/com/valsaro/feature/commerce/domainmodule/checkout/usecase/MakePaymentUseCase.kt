/*
 * Submits a payment request through CheckoutRepository. The call is wrapped in a cold Flow that
 * emits one DataResult each time it is collected, so callers get the same Flow-based shape as the
 * order use case.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.MakePaymentDataRequest
import com.valsaro.feature.commerce.domainmodule.checkout.model.makepayment.MakePaymentResponse
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MakePaymentUseCase(
    private val checkoutRepository: CheckoutRepository
) {
    operator fun invoke(
        makePaymentDataRequest: MakePaymentDataRequest
    ): Flow<DataResult<MakePaymentResponse, ApiError>> {
        // Nothing runs until collection. flowOn moves the repository call onto the IO dispatcher
        // while the collector keeps its own context.
        return flow {
            val result: DataResult<MakePaymentResponse, ApiError> =
                checkoutRepository.makePayment(makePaymentDataRequest)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
