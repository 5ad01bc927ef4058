/*
 * Turns each schedule-call result from the use-case flow into an AppointmentDto posted to the view
 * model's appointmentResultMutableLiveData, so the screen observes one LiveData for success,
 * invalid number, unauthorized and generic failure. The view model passes itself in and collects
 * its flow with this object. emit only forwards to handleResult, which writes the LiveData
 * directly.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.repcallback.dto.AppointmentDto
import com.valsaro.coredata.repcallback.model.schedule.ScheduleCallResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class AppointmentResultCollector(
    private val viewModel: SelectTimeViewModel,
) : FlowCollector<RepositoryResult<ScheduleCallResponse, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<ScheduleCallResponse, CommonApiError>) {
        handleResult(value)
    }

    private fun handleResult(result: RepositoryResult<ScheduleCallResponse, CommonApiError>) {
        if (result is RepositoryResult.Success) {
            val errors = result.data.response.errors
            var appointmentDto = result.data.response.appointment
            // A non-empty errors list takes precedence over any appointment in the same response.
            // Only the first error's first detail is read, and if that error has no details,
            // nothing is posted.
            if (errors != null && errors.isNotEmpty()) {
                val errorDetails = errors[0].errorDetails
                if (errorDetails != null && errorDetails.isNotEmpty()) {
                    val definition = errorDetails[0].definition
                    // Quotes are stripped and surrounding whitespace is trimmed, so a quoted or
                    // padded InvalidContact definition still matches, case-insensitively.
                    val errorMessage = definition?.replace("\"".toRegex(), "")?.trim { it <= ' ' }
                    if (errorMessage.equals("InvalidContact", ignoreCase = true)) {
                        appointmentDto = AppointmentDto()
                        appointmentDto.isNumberInValid = true
                        viewModel.appointmentResultMutableLiveData.setValue(appointmentDto)
                    } else {
                        viewModel.appointmentResultMutableLiveData.setValue(AppointmentDto())
                    }
                }

            } else if (appointmentDto != null) {
                viewModel.appointmentResultMutableLiveData.setValue(appointmentDto)
            }else{
                viewModel.appointmentResultMutableLiveData.setValue(AppointmentDto())
            }
        } else if (result is RepositoryResult.Error) {
            val errorCode = result.errorCode

            // Only 401 is mapped; any other error code posts nothing, so observers get no update
            // for it.
            if (errorCode == 401) { // UNAUTHORIZED
                val appointmentDto = AppointmentDto()
                appointmentDto.isUnauthorized = true
                viewModel.appointmentResultMutableLiveData.setValue(appointmentDto)

            }
        }
    }
}
