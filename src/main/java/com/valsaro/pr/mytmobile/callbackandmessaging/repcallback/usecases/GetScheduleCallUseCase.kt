/*
 * Schedules a callback through the repository by running the call inside a
 * ConcurrentRequestHelper. The one result is emitted from a flow on the IO dispatcher. Unless a
 * helper is passed in, each instance creates its own, so any coordination the helper does stays
 * within that instance.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.model.schedule.ScheduleCallRequest
import com.valsaro.coredata.repcallback.model.schedule.ScheduleCallResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.repcallback.RepCallbackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetScheduleCallUseCase(
    private val appointmentRepository: RepCallbackRepository,
    private val requestHelper: ConcurrentRequestHelper<RepositoryResult<ScheduleCallResponse, CommonApiError>> = ConcurrentRequestHelper()
) {
    /**
     * The request starts only when the flow is collected, and each new collector triggers another
     * scheduleCall.
     */
    suspend operator fun invoke(request: ScheduleCallRequest): Flow<RepositoryResult<ScheduleCallResponse, CommonApiError>> {
        return flow {
            val result = requestHelper(
                operation = { appointmentRepository.scheduleCall(request) }
            )
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
