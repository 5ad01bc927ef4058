/*
 * Loads the account's lines for a line-selection screen and publishes progress as observable
 * state. getAccountLines collects the repository flow in viewModelScope. It sets Loading when
 * collection starts and Ready with the response on each success. Error results and thrown
 * exceptions go to the base-class handlers, tagged with the account-lines action.
 */
package com.valsaro.pr.mytmobile.profile.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.profile.ProfileAccountLinesResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.profile.ProfileRepository
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import com.valsaro.pr.mytmobile.profile.ui.base.ProfileBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProfileLineSelectionViewModel(
    repository: ProfileRepository,
    errorHandler: ErrorHandler
) : ProfileBaseViewModel(repository, errorHandler) {

    override val repository: ProfileRepository = repository
    override val errorHandler: ErrorHandler = errorHandler

    /**
     * Only this class writes state; observers get the read-only LiveData view.
     */
    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> get() = mutableState

    fun getAccountLines() {
        // The collection is cancelled when the view model is cleared.
        viewModelScope.launch {
            repository
                .getAccountLines()
                .onStart {
                    // This runs before the first emission, so observers see Loading on every call,
                    // including repeats.
                    mutableState.value = State.Loading
                }
                .catch { exception ->
                    handleException(exception, ProfileAction.AccountGetLines)
                }
                .collect { result ->
                    when (result) {
                        is RepositoryResult.Success -> {
                            mutableState.value = State.Ready(result.data)
                        }
                        is RepositoryResult.Error -> {
                            handleError(result, ProfileAction.AccountGetLines)
                        }
                    }
                }
        }
    }

    /**
     * There is no error state, so a failed load leaves the last published state in place.
     */
    sealed class State {
        object Loading : State()
        data class Ready(val accountLinesResponse: ProfileAccountLinesResponse) : State()
    }
}
