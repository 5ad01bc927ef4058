/*
 * Stores card payment metadata through the shared commerce repository, where
 * GetPaymentCardMetadataUseCase reads it back, and reports the outcome as a one-element flow.
 */
package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * [SavePaymentCardMetadataUseCase] is responsible for storing the payment card metadata
 * into in-memory cache for later use.
 */
class SavePaymentCardMetadataUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    operator fun invoke(paymentCardPayMetadata: AuthCardPayMetadata): Flow<DataResult<Unit, ApiError>> {
        // The flow is cold, so the metadata is only saved when a caller collects it; flowOn moves
        // the repository call onto the IO dispatcher.
        return flow {
            emit(commerceGlobalRepository.keepPaymentInformationInMemory(paymentCardPayMetadata))
        }.flowOn(Dispatchers.IO)
    }
}
