/*
 * Declares the operations the callback feature needs from the data layer: start an immediate call,
 * cancel a call, fetch appointment options, list appointments and schedule a call. Each one is a
 * suspend function. Each returns a RepositoryResult that holds either the response model or a
 * CommonApiError, so callers branch on the result type.
 */
package com.valsaro.datarepository.repcallback

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.model.appointment.CallbackAppointments
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreRequest
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreResponse
import com.valsaro.coredata.repcallback.model.cancel.CancelCallRequest
import com.valsaro.coredata.repcallback.model.cancel.CancelCallResponse
import com.valsaro.coredata.repcallback.model.options.AppointmentOptionsRequest
import com.valsaro.coredata.repcallback.model.options.AppointmentOptionsResponse
import com.valsaro.coredata.repcallback.model.schedule.ScheduleCallRequest
import com.valsaro.coredata.repcallback.model.schedule.ScheduleCallResponse
import com.valsaro.datarepository.model.RepositoryResult

interface RepCallbackRepository {
    /**
     * Sends a context-store request to start a call right away. The result is a
     * ContextStoreResponse, not an appointment model.
     */
    suspend fun callNow(contextStoreRequest: ContextStoreRequest):
            RepositoryResult<ContextStoreResponse, CommonApiError>

    suspend fun cancelCall(cancelCallRequest: CancelCallRequest):
            RepositoryResult<CancelCallResponse, CommonApiError>

    suspend fun getAppointmentOptions(appointmentOptionsRequest: AppointmentOptionsRequest):
            RepositoryResult<AppointmentOptionsResponse, CommonApiError>

    /**
     * The only operation that takes no request model.
     */
    suspend fun getAppointments():
            RepositoryResult<CallbackAppointments, CommonApiError>

    suspend fun scheduleCall(scheduleCallRequest: ScheduleCallRequest):
            RepositoryResult<ScheduleCallResponse, CommonApiError>
}
