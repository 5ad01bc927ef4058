/*
 * Sends a line-blocking update to the repository and reports its progress and outcome through a
 * LiveData of Event. Within the flow, onStart posts UpdateProgress, a Success result posts
 * UpdateSuccess, and an Error result goes to handleApiError. Thrown exceptions go to the inherited
 * handleException.
 */
package com.valsaro.pr.mytmobile.profile.ui.blocking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailUpdateRequest
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.datarepository.profile.ProfileRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class ProfileBlockingServiceViewModel(
    repository: ProfileRepository,
    errorHandler: ErrorHandler
) : ProfileBaseViewModel(repository, errorHandler) {

    /**
     * The mutable holder stays private; observers get the read-only view below.
     */
    private val events = MutableLiveData<Event>()
    val event: LiveData<Event> get() = events

    sealed class Event : UIEvent() {
        object UpdateProgress : Event()
        object UpdateSuccess : Event()
        object UpdateError : Event()
    }

    /**
     * Only status 401 is passed to the inherited handleError. Any other code, for example 500,
     * just posts UpdateError.
     */
    fun handleApiError(result: RepositoryResult.Error<DabApiError>, action: ProfileAction) {
        TmoLog.e("<Profile> got api error: ${result.errorCode} - ${result.errorBody}")
        if (result.errorCode == 401) {
            handleError(result, action)
        } else {
            events.value = Event.UpdateError
        }
    }

    fun updateProfileBlockingLine(
        selectedLine: String,
        request: ProfileBlockingLineDetailUpdateRequest
    ) {
        // viewModelScope cancels the request when the ViewModel is cleared. It runs on the main
        // dispatcher, which setting LiveData.value requires.
        viewModelScope.launch {
            repository.updateProfileBlockingLineDetail(selectedLine, request)
                .onStart {
                    // onStart runs before the upstream request begins, so observers see progress
                    // first.
                    events.value = Event.UpdateProgress
                }
                .catch {
                    handleException(it, ProfileAction.BlockingUpdateLine)
                }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Success -> {
                            events.value = Event.UpdateSuccess
                        }
                        is RepositoryResult.Error -> {
                            handleApiError(result, ProfileAction.BlockingUpdateLine)
                        }
                    }
                }
        }
    }
}
