/*
 * Loads the marketing-communication screen content and the selected line's preference details
 * together, and exposes them to the UI as a State through LiveData. Consent updates send
 * UpdateProgress and UpdateError through a separate Event stream. getData merges two flows with
 * combine and publishes Ready only when both values are non-null. updatePreferences hands each
 * result from the repository flow to UpdatePreferencesCollector, which is given this view model.
 * handleUpdateError sends 401 errors to the shared error handling.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesDetailResponse
import com.valsaro.coredata.profile.marketingcommunication.MarketingPreferencesLineConsentUpdateRequest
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
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProfileMarketingCommunicationDetailsViewModel(
    repository: ProfileRepository,
    errorHandler: ErrorHandler
) : ProfileBaseViewModel(repository, errorHandler) {

    /**
     * These are internal rather than private, so code in the same module can set values, while
     * other callers see only the read-only LiveData below.
     */
    internal val mutableEvent = MutableLiveData<Event>()
    /**
     * Starts as Loading, so observers see Loading before getData has delivered anything.
     */
    internal val mutableState = MutableLiveData<State>(State.Loading)

    val event: LiveData<Event>
        get() = mutableEvent

    val state: LiveData<State>
        get() = mutableState

    fun getData(selectedLine: String) {
        viewModelScope.launch {
            // Resets to Loading on every call, so a reload for another line shows Loading until
            // both of its results arrive.
            mutableState.value = State.Loading
            // combine first emits once both flows have emitted, then again whenever either one
            // emits, each time pairing the latest value of each.
            combine(
                    getMarketingPreferencesScreenContent(),
                    getMarketingPreferencesDetail(selectedLine)
            ) { content: MarketingPreferencesContentResponse?,
                details: MarketingPreferencesDetailResponse? ->
                content to details
            }
                    .catch { e ->
                        handleException(e, ProfileAction.MarketingPreferencesGetData)
                    }
                    .collect { marketingPreferencesData ->
                        if (marketingPreferencesData.first != null && marketingPreferencesData.second != null) {
                            // If either value is null, the state is left as it was, so it may stay
                            // Loading.
                            mutableState.value = State.Ready(
                                    marketingPreferencesData.first!!, marketingPreferencesData.second!!
                            )
                        }
                    }
        }
    }

    // 401 goes to the shared error handling; any other error is reported as UpdateError
    fun handleUpdateError(result: RepositoryResult.Error<DabApiError>, action: ProfileAction) {
        TmoLog.e("<Profile> got api error: ${result.errorCode} - ${result.errorBody}")
        if (result.errorCode == 401) {
            handleError(result, action)
        } else {
            mutableEvent.value = Event.UpdateError
        }
    }

    fun updatePreferences(
        selectedLine: String,
        request: MarketingPreferencesLineConsentUpdateRequest
    ) {
        viewModelScope.launch {
            // onStart posts UpdateProgress before the first emission, and catch turns an exception
            // thrown upstream into UpdateError.
            repository.updateMarketingPreferencesLineConsents(
                    selectedLine,
                    request
            )
                    .onStart { mutableEvent.value = Event.UpdateProgress }
                    .catch { mutableEvent.value = Event.UpdateError }
                    .collect(UpdatePreferencesCollector(this@ProfileMarketingCommunicationDetailsViewModel))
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
