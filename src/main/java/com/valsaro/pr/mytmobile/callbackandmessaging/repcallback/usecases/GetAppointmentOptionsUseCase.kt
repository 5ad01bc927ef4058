/*
 * Wraps one repository call that fetches appointment options for a given request in a cold flow
 * with exactly one emission. The repository call runs only when the flow is collected, inside the
 * request helper, and flowOn moves that work onto the IO dispatcher.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.model.options.AppointmentOptionsRequest
import com.valsaro.coredata.repcallback.model.options.AppointmentOptionsResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.repcallback.RepCallbackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAppointmentOptionsUseCase(
    private val appointmentRepository: RepCallbackRepository,
    private val requestHelper: ConcurrentRequestHelper<RepositoryResult<AppointmentOptionsResponse, CommonApiError>> = ConcurrentRequestHelper(),
) {
    suspend operator fun invoke(request: AppointmentOptionsRequest): Flow<RepositoryResult<AppointmentOptionsResponse, CommonApiError>> {
        return flow {
            // Each new collection repeats the repository call, and the emitted value is whatever
            // the helper returns.
            emit(requestHelper.invoke { appointmentRepository.getAppointmentOptions(request) })
        }.flowOn(Dispatchers.IO)
    }
}
