/*
 * Decides which screen a call-scheduling flow should show by asking a use case for existing
 * appointments and publishing the result as a ScheduleCallStates value. The state starts at
 * CheckingAppointments and changes only after checkExistingAppointment runs and the use case's
 * flow emits or fails. A found appointment has its id and start time written into
 * ScheduleCallModel before ShowConfirmationScreen is published. Agent details read from the
 * launching Intent are kept in public mutable fields, separate from the state flow.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.callbackandmessaging.messaging.models.ScheduleCallModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ScheduleActivityNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetListAppointmentsUseCase
import com.valsaro.pr.mytmobile.common.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ScheduleCallActivityViewModel(private val getListAppointmentUseCase: GetListAppointmentsUseCase):
        BaseViewModel<ScheduleActivityNavigator>() {

    /**
     * The only writable copy of the screen state; observers get the read-only view through
     * getScheduleCallState.
     */
    private val mutableCallState: MutableStateFlow<ScheduleCallStates>
            = MutableStateFlow(ScheduleCallStates.CheckingAppointments)
    private val callState: StateFlow<ScheduleCallStates> = mutableCallState.asStateFlow()
    var pageId: String? = null
    var email: String? = ""
    var name: String? = ""

    fun checkExistingAppointment() {
        viewModelScope.launch {
            getListAppointmentUseCase()
                .catch {
                    mutableCallState.value = ScheduleCallStates.ShowScheduleCall
                }.collect { result ->
                    when (result) {
                        is RepositoryResult.Success -> {
                            result.data.appointment?.let {
                                // Only the first appointment is checked; an empty list or a blank
                                // id counts as having nothing booked.
                                if(it.isNotEmpty() && it[0].appointmentID.isNotBlank()) {
                                    //we have already appointment scheduled
                                    val model = ScheduleCallModel.getInstance()
                                    model.setAppointmentId(it[0].appointmentID)
                                    // The slot is turned into a JSON tree so that its startTime
                                    // field can be read as a plain string.
                                    val slotJson = gson.toJsonTree(it[0].slot) as JsonObject
                                    model.setAppointmentDate(slotJson.get("startTime").asString)

                                    mutableCallState.value = ScheduleCallStates.ShowConfirmationScreen
                                }

                                else{
                                    mutableCallState.value = ScheduleCallStates.ShowScheduleCall
                                }
                            }
                        }
                        is RepositoryResult.Error -> {
                            // A 401 leads to login; other errors fall back to the scheduling
                            // screen rather than leaving the state on CheckingAppointments.
                            if (result.errorCode == 401) {
                                mutableCallState.value = ScheduleCallStates.ShowLogin
                            } else {
                                mutableCallState.value = ScheduleCallStates.ShowScheduleCall
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Exposes the state without letting callers set it.
     */
    fun getScheduleCallState(): StateFlow<ScheduleCallStates> = callState

    /**
     * The PAGE_ID extra is always copied, so it becomes null when the Intent lacks it.
     */
    fun setAgentInfo(intent: Intent) {
        pageId = intent.getStringExtra("PAGE_ID")
        val agentEmail = intent.getStringExtra("EMAIL")
        // NAME is read only when EMAIL exists; an Intent carrying NAME alone leaves email and name
        // at their earlier values, which start as "".
        if(agentEmail != null) {
            email = agentEmail
            name = intent.getStringExtra("NAME")
        }

    }

}
