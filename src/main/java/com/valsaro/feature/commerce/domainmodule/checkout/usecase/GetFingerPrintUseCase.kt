/*
 * Wraps the repository's device fingerprint request in a cold flow that runs on the IO dispatcher
 * and emits the repository's DataResult, either the fingerprint string or an ApiError.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.config.ProspectUnauth
import com.valsaro.feature.commerce.domainmodule.checkout.repository.FingerPrintRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetFingerPrintUseCase(private val fingerPrintRepository: FingerPrintRepository) {
    operator fun invoke(isPSimInOrder: Boolean): Flow<DataResult<String, ApiError>> {
        // The profiling value is read when invoke is called, not when the flow is collected, so
        // every collection of the returned flow reuses it.
        val deviceProfiling = ProspectUnauth().deviceProfiling
        return flow {
            val fingerPrint = fingerPrintRepository.fingerPrint(deviceProfiling, isPSimInOrder)
            emit(fingerPrint)
        }.flowOn(Dispatchers.IO)
    }
}
