/*
 * Turns a cancel-call request into a cold, single-emission flow of the repository's result or API
 * error. Building the flow starts nothing; collecting it runs the cancel call through the request
 * helper on the IO dispatcher.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.model.cancel.CancelCallRequest
import com.valsaro.coredata.repcallback.model.cancel.CancelCallResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.repcallback.RepCallbackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCancelCallUseCase(
    private val appointmentRepository: RepCallbackRepository,
    private val requestHelper: ConcurrentRequestHelper<RepositoryResult<CancelCallResponse, CommonApiError>> =
        ConcurrentRequestHelper(),
) {

    suspend operator fun invoke(request: CancelCallRequest): Flow<RepositoryResult<CancelCallResponse, CommonApiError>> {
        return flow {
            emit(requestHelper.invoke { appointmentRepository.cancelCall(request) })
        }.flowOn(Dispatchers.IO)
    }
}
