/*
 * Drives the Samsung eSIM download instructions screen by loading content from two repository
 * flows and exposing it as Compose state. Construction starts two coroutines in viewModelScope:
 * one loads the content with loading and error handling, the other watches numberClickedResult for
 * click events. The click watcher reads the help page link from downloadAEMState, so an early
 * click reports an empty value. The remaining analytics methods pass straight through to
 * AnalyticsNetworkPassUseCase.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.samsung

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.ESimSamsungDownloadNetworkAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.core.aem.model.switch.ESIMHelpPage
import com.valsaro.giffen.core.aem.model.switch.ESimSamsungDownloadAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class SamsungDownloadViewModel(
    private val aemRepository: AEMRepository,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase
) : BaseViewModel("Set Up Instructions") {

    /**
     * The whole state is replaced via copy rather than mutated, so Compose sees a new value and
     * recomposes.
     */
    var downloadAEMState by mutableStateOf(DownloadAEMState())
    /**
     * MutableStateFlow drops equal consecutive values, so setting true twice without resetting to
     * false reports only one click.
     */
    var numberClickedResult = MutableStateFlow(false)

    init {
        loadAEM()
        analyticsListenToNumberClick()
    }

    /**
     * Every field stays null until both content flows have emitted.
     */
    data class DownloadAEMState(
        var eSIMHelpPage: ESIMHelpPage? = null,
        var downloadPage: ESimSamsungDownloadAEMContent? = null,
        var downloadNetworkAEMContent: ESimSamsungDownloadNetworkAEMContent? = null,
    )

    // region analytics
    fun analyticsESimDownloading() {
        analyticsNetworkPassUseCase.analyticsESimDownloading()
    }

    fun analyticsSetUpInstructions() {
        analyticsNetworkPassUseCase.analyticsSetUpInstructions()
    }

    fun analyticsESimTroubleshooting() {
        analyticsNetworkPassUseCase.analyticsESimTroubleshooting()
    }

    fun analyticsTroubleShootingClickToCall(phoneNumber : String){
        analyticsNetworkPassUseCase.analyticsTroubleShootingClickToCall(phoneNumber)
    }

    fun analyticsListenToNumberClick() {
        viewModelScope.launch {
            // This collection never completes on its own and runs until viewModelScope is
            // cancelled.
            numberClickedResult.collect{
                if (it) {
                    val link = downloadAEMState.eSIMHelpPage?.paragraph03LinkUrl.orEmpty()
                    analyticsTroubleShootingClickToCall(link)
                }
            }
        }
    }

    // endregion

    private fun loadAEM() {
        viewModelScope.launch {

            onLoading(true)
            // zip pairs the nth emission of each flow and stops when either completes, so unpaired
            // extra emissions are dropped.
            aemRepository.getSwitchContent().fetchDabResData()
                .zip(aemRepository.getNetworkPassContent().fetchDabResData()) { pageAem: SwitchAEMContent, networkPassContent: NetworkPassAEMContent ->
                    downloadAEMState = downloadAEMState.copy(
                        eSIMHelpPage = pageAem.ESIMHelpPage,
                        downloadPage = pageAem.ESIMSamsungDownloadInstructionsPage,
                        downloadNetworkAEMContent = networkPassContent.ESIMSamsungDownloadInstructionsPage
                    )
                }
                .catch {
                    // Catches failures from either repository flow or the zip lambda, then shows
                    // the full-screen error page.
                    TmoLog.w("Giffen Error=$it")
                    onFullScreenErrorPage(false, it)
                }
                .onCompletion {
                    // Runs on success, failure or cancellation, so the loading indicator is always
                    // cleared.
                    onLoading(false)
                }
                .collect()
        }
    }

}
