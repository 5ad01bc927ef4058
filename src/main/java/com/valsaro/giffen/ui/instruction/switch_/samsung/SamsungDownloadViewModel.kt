/*
 * Holds the Compose-observable state of the Samsung eSIM download instructions screen, fills it
 * from the switch AEM content flow, and sends analytics events. On construction it starts loadAEM
 * and then reports the screen view. loadAEM collects the repository flow on the main dispatcher,
 * turns the inherited loading flag on and off around collection, and sends any failure to the
 * full-screen error page. Each emitted content object passes through setViewState as a copy
 * holding the help page and the Samsung instructions content.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.valsaro.giffen.core.aem.model.switch.ESIMHelpPage
import com.valsaro.giffen.core.aem.model.switch.ESimSamsungDownloadAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SamsungDownloadViewModel(
    private val aemRepository: AEMRepository,
    private val analyticsESIMInstructionUseCase: AnalyticsESIMInstructionUseCase
) : BaseViewModel() {

    /**
     * UI state of the Samsung eSIM download screen
     */
    data class SamsungDownloadState(
        var eSIMHelpPage: ESIMHelpPage? = null,
        var aemContent: ESimSamsungDownloadAEMContent? = null
    )

    /**
     * Backed by Compose MutableState, so assigning a new value recomposes anything that reads
     * viewState.
     */
    private val viewStateHolder: MutableState<SamsungDownloadState> =
        mutableStateOf(SamsungDownloadState())

    /**
     * loadAEM only launches a coroutine and returns, so the analytics event below does not wait
     * for content to arrive.
     */
    init {
        loadAEM()
        analyticsESIMInstructionUseCase.samsungDownloadESIM()
    }
    @JacocoExclusionGenerated
    fun analyticsESIMDownloadProgress() {
        analyticsESIMInstructionUseCase.downloadESIMProgress()
    }

    /**
     * Exposes Viewmodel state to compose ui to recompose
     */
    val viewState: SamsungDownloadState
        get() = viewStateHolder.value

    /**
     * Fetch AEM content for eSIM instruction screens
     */
    @VisibleForTesting
    internal fun loadAEM() {
        viewModelScope.launch(Dispatchers.Main) {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch {
                    TmoLog.e("Giffen loadAEM() error: $it")
                    onFullScreenErrorPage(throwable = it)
                }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect { content ->
                    setViewState(
                        viewState.copy(
                            eSIMHelpPage = content.ESIMHelpPage,
                            aemContent = content.ESIMSamsungDownloadInstructionsPage
                        )
                    )
                }
        }
    }


    /**
     * Passes the updated viewstate to the observables
     */
    @VisibleForTesting
    internal fun setViewState(state: SamsungDownloadState) {
        // The whole value must be replaced, because changing the var fields of the current state
        // in place would not notify Compose.
        viewStateHolder.value = state
    }
}
