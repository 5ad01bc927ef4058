/*
 * Declares the Retrofit HTTP endpoints for the callback feature. Every method is a POST that sends
 * its request model as the body. The paths are relative, so they resolve against the base URL
 * given when the service is built. The suspend methods return NetworkResponse, which only works if
 * the Retrofit instance has a call adapter that produces that type.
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
import com.valsaro.pr.network.calladapter.NetworkResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface RepCallbackService {
    /**
     * This is the only endpoint outside the appointments path prefix; the other four share it.
     */
    @POST("umw-context-store/messaging/context_store")
    suspend fun callNow(@Body request: ContextStoreRequest): NetworkResponse<ContextStoreResponse, CommonApiError>

    @POST("umw-appointments/messaging/cancel_call")
    suspend fun cancelCall(@Body request: CancelCallRequest): NetworkResponse<CancelCallResponse, CommonApiError>

    @POST("umw-appointments/messaging/options")
    suspend fun appointmentOptions(@Body request: AppointmentOptionsRequest): NetworkResponse<AppointmentOptionsResponse, CommonApiError>

    /**
     * Declared as a POST with no body parameter, so the request is sent with an empty body.
     */
    @POST("umw-appointments/messaging/list_appointments")
    suspend fun appointments(): NetworkResponse<CallbackAppointments, CommonApiError>

    @POST("umw-appointments/messaging/schedule_call")
    suspend fun scheduleCall(@Body request: ScheduleCallRequest): NetworkResponse<ScheduleCallResponse, CommonApiError>
}
