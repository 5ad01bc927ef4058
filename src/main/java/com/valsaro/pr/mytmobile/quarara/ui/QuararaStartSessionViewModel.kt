/*
 * Controls the steps of starting a session. User actions and repository status updates move the
 * screen between the terms, code, authorization, finished and error steps. The UI reads
 * activityState and xecmErrorMessage, which are backed by Compose state, so any change triggers
 * recomposition. Collecting repository updates starts in init and lasts as long as viewModelScope.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.pr.mytmobile.quarara.data.QuararaRepository
import com.valsaro.pr.mytmobile.quarara.data.SessionStatus
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import kotlinx.coroutines.launch

class QuararaStartSessionViewModel(
    private val repository: QuararaRepository,
) : ViewModel() {

    /**
     * Starts on the terms step before any user or repository event.
     */
    private val activityStateHolder: MutableState<ActivityState> = mutableStateOf(ActivityState.ShowingTerms)
    private val xecmErrorMessageHolder: MutableState<String> = mutableStateOf("")

    init {
        viewModelScope.launch {
            repository.stateUpdates.collect {
                when (it.status) {
                    SessionStatus.Authorizing -> setActivityState(ActivityState.AwaitingAuthorization)
                    SessionStatus.Active -> setActivityState(ActivityState.Finished)
                    SessionStatus.Ended -> {
                        // An Ended status that directly follows Pending leaves the screen where it
                        // is, while ending from any other status, such as Authorizing, finishes
                        // it.
                        if (it.previousStatus != SessionStatus.Pending) {
                            setActivityState(ActivityState.Finished)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    val activityState: ActivityState
        get() = activityStateHolder.value

    var xecmErrorMessage: String
        get() = xecmErrorMessageHolder.value
        set(value) { xecmErrorMessageHolder.value = value }

    fun abort() {
        // Finishes at once rather than waiting for the repository to report Ended.
        endSession()
        setActivityState(ActivityState.Finished)
    }

    fun acceptTerms() {
        setActivityState(ActivityState.ShowingCode)
    }

    fun endSession() {
        repository.endSession(true)
    }

    fun error(errorMessage: String) {
        val activityState: ActivityState
        // The debug flag is read on every call. When it is set, the message is not stored and the
        // flow goes back to the code step instead of Error.
        val isDisableQuaraRaXecmErrorHandlingSet = DebugSettingsPreferences().disableQuaraRaXecmErrorHandling()
        if (!isDisableQuaraRaXecmErrorHandlingSet) {
            xecmErrorMessage = errorMessage
            activityState = ActivityState.Error
        } else {
            activityState = ActivityState.ShowingCode
        }

        setActivityState(activityState)
    }

    fun setActivityState(state: ActivityState) {
        activityStateHolder.value = state
    }

    enum class ActivityState {
        ShowingTerms, ShowingCode, AwaitingAuthorization, Finished, Error
    }
}
