/*
 * Loads the notification screen content and the chosen line's details into one state, and reports
 * the outcome of alert-preference updates as one-shot events. getData combines the two repository
 * flows and publishes Ready only once both give non-null values; exceptions go to the inherited
 * handleException. State starts at Loading. Event is written through the internal _event by
 * UpdateResultCollector and the closure classes, and by handleApiError for non-401 failures.
 */
package com.valsaro.pr.mytmobile.profile.ui.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.profile.notification.ProfileNotificationLineDetailResponse
import com.valsaro.coredata.profile.notification.ProfileNotificationsContentResponse
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.datarepository.profile.ProfileRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ProfileNotificationViewModel(
    repository: ProfileRepository,
    errorHandler: ErrorHandler
) : ProfileBaseViewModel(repository, errorHandler) {

    /**
     * Internal rather than private so the collector and closure classes in this module can post
     * events. Setting value on LiveData must happen on the main thread.
     */
    internal val _event = MutableLiveData<Event>()
    val event: LiveData<Event>
        get() = _event

    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State>
        get() = _state

    fun getData(selectedLine: String) {

        viewModelScope.launch {
            // Reset on every call, so a repeat call for another line hides the old Ready until
            // both new values arrive.
            _state.value = State.Loading

            // combine waits until each flow has emitted once, then re-emits whenever either emits,
            // pairing it with the latest value of the other. catch handles exceptions from either
            // upstream, but not from the collect block below.
            getNotificationScreenContent()
                .combine(
                    getNotificationLineDetails(selectedLine)
                ) { screenContent, lineDetails ->
                    Pair(screenContent, lineDetails)
                }
                .catch { handleException(it, ProfileAction.NotificationGetData) }
                .collect { pair ->
                    val (screenContent, lineDetails) = pair
                    // A null from either source leaves the state unchanged, so the screen can stay
                    // in Loading.
                    if (screenContent != null && lineDetails != null)
                        _state.value =  State.Ready(screenContent, lineDetails)
                }
        }
    }

    fun handleApiError(result: RepositoryResult.Error<DabApiError>, action: ProfileAction) {
        TmoLog.e("<Profile> got api error: ${result.errorCode} - ${result.errorBody}")
        // A 401 goes to the inherited handleError with the given action; any other code, such as
        // 500, only posts UpdateError.
        if (result.errorCode == 401)
            handleError(result, action)
        else
            _event.value = Event.UpdateError
    }

    fun updateNotificationLineAlertsPreference(selectedLine: String, enableLineAlerts: Boolean) {

        // The block is built from the flag, this view model and the line, so it can post events
        // through _event.
        viewModelScope.launch(
            block = ProfileNotificationViewModelUpdateNotificationLineAlertsPreferenceClosure(
                enableLineAlerts,
                this,
                selectedLine
            )
        )
    }

    sealed class Event : UIEvent() {
        object UpdateProgress : Event()
        object UpdateError : Event()
        object UpdateSuccess : Event()
    }

    sealed class State {
        object Loading : State()
        data class Ready(
            val screenContent: ProfileNotificationsContentResponse,
            val lineDetails: ProfileNotificationLineDetailResponse
        ) : State()
    }
}
