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
 * [GetPaymentCardMetadataUseCase] is responsible for retrieving the payment card metadata
 * ([AuthCardPayMetadata]) that is kept in memory, as stored by [SavePaymentCardMetadataUseCase].
 */
class GetPaymentCardMetadataUseCase(
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    /**
     * Wraps the repository result in a one-shot flow; the read runs on Dispatchers.IO when
     * collected, not when invoke is called.
     */
    operator fun invoke(): Flow<DataResult<AuthCardPayMetadata?, ApiError>> {
        return flow {
            emit(commerceGlobalRepository.getPaymentInformationFromMemory())
        }.flowOn(Dispatchers.IO)
    }
}
