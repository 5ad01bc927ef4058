/*
 * Implements the callback repository. Each override calls createService to build a fresh service
 * for the UNION API, invokes the matching endpoint, and passes the NetworkResponse to
 * NetworkResponseMapper.mapToRepositoryResult. No service instance is kept between calls, so the
 * authentication check and base URL lookup run again for every request. The factory, URL manager
 * and auth check are reached through the Repository superclass.
 */
package com.valsaro.datarepository.repcallback

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.repcallback.model.appointment.CallbackAppointments
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreRequest
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreResponse
import com.valsaro.coredata.repcallback.model.cancel.CancelCallRequest
import com.valsaro.coredata.repcallback.model.cancel.CancelCallResponse
import com.valsaro.coredata.repcallback.model.options.AppointmentOptionsRequest
import com.valsaro.coredata.repcallback.model.options.AppointmentOptionsResponse
import com.valsaro.coredata.repcallback.model.schedule.ScheduleCallRequest
import com.valsaro.coredata.repcallback.model.schedule.ScheduleCallResponse
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper

class RepCallbackRepositoryImpl : Repository(), RepCallbackRepository {

    fun createService(): RepCallbackService {
        // The flag is read once and reused for both the URL lookup and the factory. That way the
        // base URL and the factory's auth setting always come from the same check.
        val isAuth = isAuthenticated(null)
        // The base URL is chosen by service name and auth state, and the same flag tells the
        // factory whether to build an authenticated service.
        return this.apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(APIServiceName.UNION, isAuth),
            RepCallbackService::class.java,
            isAuth,
            false
        )
    }

    /**
     * Like the other four overrides, this forwards the request unchanged. The CommonApiError type
     * flows from the service response through the mapper into the RepositoryResult.
     */
    override suspend fun callNow(contextStoreRequest: ContextStoreRequest): RepositoryResult<ContextStoreResponse, CommonApiError> {
        return NetworkResponseMapper.mapToRepositoryResult(createService().callNow(contextStoreRequest))
    }

    override suspend fun cancelCall(cancelCallRequest: CancelCallRequest): RepositoryResult<CancelCallResponse, CommonApiError> {
        return NetworkResponseMapper.mapToRepositoryResult(createService().cancelCall(cancelCallRequest))
    }

    override suspend fun getAppointmentOptions(appointmentOptionsRequest: AppointmentOptionsRequest): RepositoryResult<AppointmentOptionsResponse, CommonApiError> {
        return NetworkResponseMapper.mapToRepositoryResult(createService().appointmentOptions(appointmentOptionsRequest))
    }

    /**
     * The service's appointments endpoint takes no body, so nothing is forwarded here.
     */
    override suspend fun getAppointments(): RepositoryResult<CallbackAppointments, CommonApiError> {
        return NetworkResponseMapper.mapToRepositoryResult(createService().appointments())
    }

    /**
     * Same build, call and map sequence as the other overrides. Scheduling and cancelling are
     * separate endpoints with separate request models.
     */
    override suspend fun scheduleCall(scheduleCallRequest: ScheduleCallRequest): RepositoryResult<ScheduleCallResponse, CommonApiError> {
        return NetworkResponseMapper.mapToRepositoryResult(createService().scheduleCall(scheduleCallRequest))
    }
}
