/*
 * Loads terms content once, when the view model is created, and exposes it as Compose-observable
 * state. Init starts a coroutine that collects the repository flow and turns loading on and off
 * around it. Failures go to the full-screen error page, and each emitted page is copied into a
 * fresh state value.
 */
package com.valsaro.giffen.ui.switching.fullterm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SwitchFullTermViewModel(
    private val aemRepository: AEMRepository
) : BaseViewModel() {

    /**
     * Readers get snapshots through switchFullTermState, and only updateState writes this holder.
     */
    private val state = mutableStateOf(SwitchFullTermState())
    val switchFullTermState: SwitchFullTermState
        get() = state.value

    init {
        loadTerms()
    }

    private fun loadTerms() {
        viewModelScope.launch(Dispatchers.Main) {
            // catch sits upstream of onStart and collect, so it handles failures from getTerms and
            // fetchDabResData only; onCompletion still runs after a failure, so loading is cleared
            // either way.
            aemRepository.getTerms()
                .fetchDabResData()
                .catch { e ->
                    TmoLog.e("Giffen loadTerms() error: $e")
                    onFullScreenErrorPage(
                        throwable = e
                    )
                }
                .onStart { onLoading(isLoading = true) }
                .onCompletion { onLoading(isLoading = false) }
                .collect { t ->
                    updateState(state = switchFullTermState.copy(switchFullTerms = t.full5GTermsPage))
                }
        }
    }

    /**
     * Assigning a new state object is what notifies Compose readers.
     */
    private fun updateState(state: SwitchFullTermState) {
        this.state.value = state
    }

    /**
     * switchFullTerms stays null until the first emission arrives, so readers must handle a
     * missing page.
     */
    data class SwitchFullTermState(
        var switchFullTerms: Term? = null,
    )
}
