/*
 * Backs the rep callback screens by loading appointment slots and scheduling a callback through
 * two use cases, with results delivered as LiveData. Each load or schedule call starts a coroutine
 * in viewModelScope and returns its LiveData right away; observers get the value once the use case
 * flow emits. Both paths mark a 401 in-band: a map keyed "UNAUTHORIZED" for slots, and an
 * AppointmentDto with isUnauthorized set for scheduling. Navigation goes through the navigator,
 * which must be attached before callUs or scheduleCall runs.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels

import android.util.Patterns
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.repcallback.dto.AppointmentDto
import com.valsaro.coredata.repcallback.model.options.AppointmentOptionsRequest
import com.valsaro.coredata.repcallback.model.options.AvailableAppointments
import com.valsaro.coredata.repcallback.model.schedule.ScheduleCallRequest
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ScheduleCallbackNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetAppointmentOptionsUseCase
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetScheduleCallUseCase
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.localization.LocaleManager
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppointmentOptionsViewModel(
    getAppointmentOptionsUseCase: GetAppointmentOptionsUseCase,
    getRepScheduleCallUseCase: GetScheduleCallUseCase
) : BaseViewModel<ScheduleCallbackNavigator>() {
    val appointmentOptionsUseCase = getAppointmentOptionsUseCase
    val scheduleCallUseCase = getRepScheduleCallUseCase
    /**
     * Holds either the "OTHER" appointments (the value may be null) or the 401 marker map. It is
     * returned by every loadAppointmentOptions call, so all callers share one stream.
     */
    val appointmentsLiveData = MutableLiveData<HashMap<String, AvailableAppointments?>>()
    /**
     * Kept private so observers can only read it, through the LiveData that scheduleAppointment
     * returns.
     */
    private val scheduleResultLiveData = MutableLiveData<AppointmentDto?>()

    @JvmField
    var mPhoneNumber = ObservableField<String>()
    @JvmField
    var agentName: String? = null
    @JvmField
    var agentEmailId = ObservableField<String>()

    /**
     * The !! on navigator throws if no navigator has been attached. The language sent is
     * upper-cased using the default locale.
     */
    fun callUs(view: View?) {
        val callbackLanguage = LocaleManager.callbackLanguage
        navigator!!.openCallUsFragmentLoader(
            "OTHER",
            callbackLanguage.uppercase(Locale.getDefault())
        )
        TmoLog.d("Initiating Call Us with %s callback", callbackLanguage)
    }

    /**
     * Passes when skill or callbackTime is non-empty, or when the first-available flag is set. For
     * example, a null skill, an empty time and false gives false, while the same inputs with true
     * gives true.
     */
    fun isCallbackInputValid(
        skill: String?, callbackTime: String?, callFirstAvailMessagingRepValue: Boolean
    ): Boolean {
        val isSkillOrCallbackTimeValid =
            (!Strings.isNullOrEmpty(skill) || !Strings.isNullOrEmpty(callbackTime))

        val isValid: Boolean =
            (isSkillOrCallbackTimeValid || callFirstAvailMessagingRepValue)

        if (!isValid) {
            TmoLog.d("Skill or callback time is missing, but you don't want to call the first available rep. Please supply skill or callback time")
        }

        return isValid
    }

    companion object {
        /**
         * Shared by every instance. Each construction replaces it with a new empty field, and
         * reading it before any instance exists throws.
         */
        lateinit var waitTime: ObservableField<HashMap<String, AvailableAppointments?>>
    }

    init {
        waitTime = ObservableField()
    }

    fun loadAppointmentOptions(
        slots: String,
        skills: String,
        language: String,
        agentEmail: String?
    ): MutableLiveData<HashMap<String, AvailableAppointments?>> {
        // The loading flag is cleared on both the catch path and the first emission, so it does
        // not stay set after a failure.
        setIsLoading(true)
        // When an agent email is given, the skills argument is not used. The request carries only
        // the slot count, language and email.
        val request: AppointmentOptionsRequest = if (Strings.isNullOrEmpty(agentEmail)) {
            AppointmentOptionsRequest(slots, skills, language)
        } else {
            AppointmentOptionsRequest(noOfSlots = slots, language = language, agentEmail = agentEmail!!)
        }
        viewModelScope.launch {
            appointmentOptionsUseCase(request)
                .catch { setIsLoading(false) }
                .collect { result ->
                    setIsLoading(false)
                    when (result) {
                        is RepositoryResult.Success -> {
                            val appointmentsMap = HashMap<String, AvailableAppointments?>()
                            // Only the "OTHER" group is copied, so a success with null
                            // appointments posts an empty map.
                            if (result.data.appointments != null) {
                                appointmentsMap["OTHER"] =
                                    result.data.appointments?.other
                            }
                            appointmentsLiveData.value = appointmentsMap
                        }
                        is RepositoryResult.Error -> {
                            // Only a 401 reaches observers, as a map holding just the
                            // "UNAUTHORIZED" key with a null value; other errors and exceptions
                            // swallowed by catch leave the last value in place.
                            if (result.errorCode == 401) {
                                // Adding UNAUTHORIZED as key to track unauthorized errors
                                val errorMap = HashMap<String, AvailableAppointments?>()
                                errorMap["UNAUTHORIZED"] = null
                                appointmentsLiveData.value = errorMap
                            }
                        }
                    }
                }
        }
        return appointmentsLiveData
    }

    fun scheduleAppointment(
        skill: String,
        callbackTime: String,
        callbackMsisdn: String?,
        callFirstAvailMessagingRep: Boolean
    ): LiveData<AppointmentDto?> {
        // These local copies shadow the parameters so the routing below can rewrite them.
        var slot: String = callbackTime
        var skill: String = skill
        // When validation fails or the MSISDN is empty, nothing is requested and the returned
        // LiveData keeps its previous value.
        if (isCallbackInputValid(skill, callbackTime, callFirstAvailMessagingRep)
            && !Strings.isNullOrEmpty(callbackMsisdn)
        ) {
            var agentEmail = ""
            // A skill that matches the email pattern is sent as the agent email with a blank
            // skill, so the call is routed to that agent.
            if (Patterns.EMAIL_ADDRESS.matcher(skill).matches()) {
                agentEmail = skill
                skill = ""
            } else if (callFirstAvailMessagingRep) {
                // Example: skill "BILLING", time "" and flag true become skill "MESSAGING_GENERAL"
                // with slot "IMMEDIATE".
                skill = "MESSAGING_GENERAL"
            }
            // The slot becomes "IMMEDIATE" even when the skill was an agent email.
            if (callFirstAvailMessagingRep) {
                slot = "IMMEDIATE"
            }
            val callbackLanguage = LocaleManager.callbackLanguage
            val request = ScheduleCallRequest(
                agentEmail, skill, callbackLanguage, slot, callbackMsisdn!!
            )
            viewModelScope.launch {
                scheduleCallUseCase.invoke(request)
                    .catch { scheduleResultLiveData.value = null }
                    .collect { result ->
                        when (result) {
                            is RepositoryResult.Success -> {
                                val appointmentDto = result.data.response.appointment
                                // A success without an appointment posts nothing, and only a 401
                                // error reaches observers.
                                if (appointmentDto != null) {
                                    scheduleResultLiveData.value = appointmentDto
                                }
                            }
                            is RepositoryResult.Error -> {
                                if (result.errorCode == 401) {
                                    val appointmentDto = AppointmentDto()
                                    appointmentDto.isUnauthorized = true
                                    scheduleResultLiveData.value = appointmentDto
                                }
                            }
                        }
                    }
            }
        }
        return scheduleResultLiveData
    }

    /**
     * Opens the select screen with the fixed "OTHER" group. The !! throws if no navigator is
     * attached.
     */
    fun scheduleCall(view: View?) {
        navigator!!.openSelectFragment(
            "OTHER"
        )
    }
}
