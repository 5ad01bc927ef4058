/*
 * Loads the list of callback appointments, with no request argument, as a cold flow with one
 * emission that holds the repository result or API error.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.model.appointment.CallbackAppointments
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.repcallback.RepCallbackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetListAppointmentsUseCase(
    private val appointmentRepository: RepCallbackRepository,
    private val requestHelper: ConcurrentRequestHelper<RepositoryResult<CallbackAppointments, CommonApiError>> = ConcurrentRequestHelper(),
) {

    suspend operator fun invoke(): Flow<RepositoryResult<CallbackAppointments, CommonApiError>> {
        return flow {
            // The repository call runs inside the helper only on collection, and flowOn places it
            // on the IO dispatcher rather than the collector's dispatcher.
            emit(requestHelper.invoke { appointmentRepository.getAppointments() })
        }.flowOn(Dispatchers.IO)
    }
}
