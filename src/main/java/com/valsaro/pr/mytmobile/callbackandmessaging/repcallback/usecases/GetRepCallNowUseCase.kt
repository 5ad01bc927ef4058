/*
 * Asks the repository for a call-now request through a ConcurrentRequestHelper and returns the
 * result as a one-value flow. The repository call is handed to the helper as a lambda. flowOn
 * moves that work onto the IO dispatcher, while collectors keep their own context.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreRequest
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.repcallback.RepCallbackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Usecase to incorporate concurrent request handling.
 * Usecase uses RepCallbackRepository to request a call now and emits the result on the IO dispatcher.
 */
class GetRepCallNowUseCase(
    private val appointmentRepository: RepCallbackRepository,
    private val requestHelper: ConcurrentRequestHelper<RepositoryResult<ContextStoreResponse, CommonApiError>> = ConcurrentRequestHelper()
) {
    /**
     * Building the flow does no network work. Each collection runs the block again, so each one
     * issues a fresh request.
     */
    suspend operator fun invoke(contextStoreRequest: ContextStoreRequest): Flow<RepositoryResult<ContextStoreResponse, CommonApiError>> {
        return flow {
            val result = requestHelper(
                operation = {
                    appointmentRepository.callNow(
                        contextStoreRequest
                    )
                }
            )
            // The flow emits exactly one RepositoryResult and then completes.
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
