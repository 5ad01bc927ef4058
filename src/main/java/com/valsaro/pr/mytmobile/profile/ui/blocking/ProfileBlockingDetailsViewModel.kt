/*
 * Fetches blocking details for one selected line and exposes them as observable state. Each call
 * to getProfileBlockingLineDetail launches a coroutine that collects the repository flow. Loading
 * is posted when collection starts, and Ready carries a successful response. Error results and
 * thrown exceptions go to the base class handlers tagged BlockingGetLineDetail.
 */
package com.valsaro.pr.mytmobile.profile.ui.blocking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.profile.blocking.ProfileBlockingLineDetailResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.profile.ProfileRepository
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Profile Blocking Line Detail ViewModel.
 *
 * @property repository [ProfileRepository].
 */
class ProfileBlockingDetailsViewModel(
    repository: ProfileRepository,
    errorHandler: ErrorHandler
) : ProfileBaseViewModel(repository, errorHandler) {

    // region states
    private val mutableState = MutableLiveData<State>()
    /**
     * Observers get only this read-only view; after an error the value stays Loading, since
     * nothing here resets it.
     */
    val state: LiveData<State> = mutableState
    // endregion

    /**
     * Get profile blocking line detail.
     */
    fun getProfileBlockingLineDetail(selectedLine: String) {
        viewModelScope.launch {
            repository.getProfileBlockingLineDetail(selectedLine)
                .onStart {
                    // viewModelScope runs on the main dispatcher, so setting value directly is
                    // allowed here.
                    mutableState.value = State.Loading
                }
                .catch { e ->
                    handleException(e, ProfileAction.BlockingGetLineDetail)
                }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Success<ProfileBlockingLineDetailResponse> -> {
                            mutableState.value = State.Ready(result.data)
                        }
                        is RepositoryResult.Error -> {
                            handleError(result, ProfileAction.BlockingGetLineDetail)
                        }
                    }
                }
        }
    }

    /**
     * Only two cases exist, so failures never surface through this state.
     */
    sealed class State {
        object Loading : State()
        data class Ready(val blockingLineDetailResponse: ProfileBlockingLineDetailResponse) : State()
    }
}
