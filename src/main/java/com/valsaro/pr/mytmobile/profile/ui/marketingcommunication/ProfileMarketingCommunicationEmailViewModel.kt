/*
 * Loads and holds the marketing email preferences screen, exposing State LiveData for rendering
 * and Event LiveData for one-shot outcomes. getData sets Loading, joins the screen-content flow
 * with the selected line's detail flow, and publishes Ready once both values are non-null.
 * updateEmail launches a coroutine whose block is built from the email, this view model and the
 * line, and handleApiError maps update errors to events.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesDetailResponse
import com.valsaro.coredata.profile.notification.MarketingPreferencesContentResponse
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

class ProfileMarketingCommunicationEmailViewModel(
    repository: ProfileRepository,
    errorHandler: ErrorHandler
) : ProfileBaseViewModel(repository, errorHandler) {

    /**
     * Internal rather than private so UpdateResultCollector and the closure classes can post
     * events straight into it.
     */
    internal val _event = MutableLiveData<Event>()
    val event: LiveData<Event> get() = _event

    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> get() = _state

    fun getData(selectedLine: String) {
        viewModelScope.launch {

            _state.value = State.Loading

            // combine waits until both flows have emitted once, then pairs the latest value of
            // each whenever either emits; an exception from either ends collection and goes to
            // handleException with the get-data action.
            getMarketingPreferencesScreenContent()
                .combine(getMarketingPreferencesDetail(selectedLine)) { screenContent, details ->
                    screenContent to details
                }
                .catch { throwable ->
                    handleException(throwable, ProfileAction.MarketingPreferencesGetData)
                }
                .collect { (screenContent, details) ->

                    if (screenContent != null && details != null) {
                        // Reached only when both values are non-null; a pair holding a null is
                        // dropped, so the state keeps its previous value, e.g. Loading.
                        _state.value = State.Ready(
                            screenContent = screenContent,
                            details = details
                        )
                    }
                }
        }
    }

    fun updateEmail(selectedLine: String, email: String) {
        viewModelScope.launch(block = ProfileMarketingCommunicationEmailViewModelUpdateEmailClosure(email, this, selectedLine))
    }

    fun handleApiError(result: RepositoryResult.Error<DabApiError>, action: ProfileAction) {
        TmoLog.e("<Profile> got api error: ${result.errorCode} - ${result.errorBody}")
        // A 401 goes to the base class handler; every other code, such as 404 or 500, becomes
        // UpdateError.
        when (result.errorCode) {
            401 -> handleError(result, action)
            else -> {
                _event.value = Event.UpdateError
            }
        }
    }

    sealed class State {
        object Loading : State()
        data class Ready(
            val screenContent: MarketingPreferencesContentResponse,
            val details: MarketingPreferencesDetailResponse
        ) : State()
    }

    sealed class Event : UIEvent() {
        object UpdateProgress : Event()
        object UpdateError : Event()
        object UpdateSuccess : Event()
    }
}
