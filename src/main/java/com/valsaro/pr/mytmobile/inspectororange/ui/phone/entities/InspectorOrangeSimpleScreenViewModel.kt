/*
 * Loads SIM swap content from the repository when the view model is created and exposes it to the
 * UI as a State through LiveData. getContent collects the repository flow in viewModelScope,
 * resets the state to Loading when collection starts, and passes thrown exceptions and Error
 * results to the base class handlers. Success results go to the subclass through handleSuccess,
 * which builds the ready State from the shared response.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.ActivationSuccessContent
import com.valsaro.coredata.inspectororange.model.DownloadESimProfileMoreOptionsContent
import com.valsaro.coredata.inspectororange.model.DownloadPhoneESimProfileContent
import com.valsaro.coredata.inspectororange.model.HangTightConfirmationContent
import com.valsaro.coredata.inspectororange.model.NeedPhysicalSIMContent
import com.valsaro.coredata.inspectororange.model.PSimAlmostDoneContent
import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

abstract class InspectorOrangeSimpleScreenViewModel (
    private val repository: SimSwapRepository,
) : InspectorOrangeBaseViewModel() {

    /**
     * Loading is the initial value and is posted again at the start of every fetch; each Ready
     * variant carries the content one kind of screen needs.
     */
    sealed class State {

        object Loading : State()

        data class NeedPhysicalSIMContentReady(
            val content: NeedPhysicalSIMContent,
        ) : State()
        data class HangTightConfirmationContentReady(
            val content: HangTightConfirmationContent,
        ) : State()

        /**
         * Pending content and instructions are nullable, so this state can be built from the
         * success content alone.
         */
        data class ESimConfirmationContentReady(
            val pendingContent: DownloadPhoneESimProfileContent?,
            val pendingInstructions: DownloadESimProfileMoreOptionsContent?,
            val successContent: ActivationSuccessContent,
        ) : State()
        data class PSimConfirmationContentReady(
            val pendingContent: PSimAlmostDoneContent,
            val successContent: ActivationSuccessContent,
        ) : State()
    }

    /**
     * Public and mutable, so subclasses can post states; observers should use the read-only state
     * property, which is the same object.
     */
    val mutableState: MutableLiveData<State> =
        MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = mutableState

    init {
        getContent()
    }

    abstract fun reportScreenRender()

    /**
     * Calling this again refetches, and each call starts a new collection that is cancelled when
     * the view model is cleared.
     */
    fun getContent() {
        viewModelScope.launch {
            repository.getContent()
                .onStart {
                    mutableState.value = State.Loading
                }
                .catch { t: Throwable ->
                    handleException(t, false)
                }
                .collect {
                    // Results that are neither Error nor Success are ignored and leave the state
                    // unchanged.
                    if (it is RepositoryResult.Error) {
                        handleError(it, false)
                    } else if (it is RepositoryResult.Success) {
                        handleSuccess(it)
                    }
                }
        }
    }


    abstract fun handleSuccess(it: RepositoryResult.Success<SimSwapContentResponse>)

}
