/*
 * Loads two content sets, merges them into one Compose-observable state, and turns that state into
 * the pager items for the first Pixel download step. Creating the view model starts two coroutines
 * in viewModelScope: one fetches switch and network-pass content in parallel, and one listens for
 * number clicks. The click listener reads the same downloadAEMState, so a click reports the help
 * page link only after loading has filled it. The remaining methods pass through to the analytics
 * use case.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.networkpassport.ESimPixelDownloadNetworkAEMContent
import com.valsaro.giffen.core.aem.model.switch.ESIMHelpPage
import com.valsaro.giffen.core.aem.model.switch.ESimPixelDownloadAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class PixelDownloadViewModel(
    private val aemRepository: AEMRepository,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
) : BaseViewModel("Set Up Instructions") {

    /**
     * The fields are var, but every update swaps in a whole new copy. Changing a field in place
     * would not notify the MutableState, so Compose would not recompose.
     */
    data class DownloadAEMState(
        var eSIMHelpPage: ESIMHelpPage? = null,
        var dowloadAEMContent: ESimPixelDownloadAEMContent? = null,
        var downloadNetworkAEMContent: ESimPixelDownloadNetworkAEMContent? = null
    )

    /**
     * Compose code that reads downloadAEMState recomposes whenever a new DownloadAEMState is
     * assigned through this holder.
     */
    private val downloadAEMStateHolder: MutableState<DownloadAEMState> = mutableStateOf(DownloadAEMState())
    var downloadAEMState: DownloadAEMState
        get() = downloadAEMStateHolder.value
        set(value) {
            downloadAEMStateHolder.value = value
        }

    /**
     * StateFlow starts at false and skips values equal to the current one. Setting true twice in a
     * row emits only once, so the flag must go back to false before the next click is reported.
     */
    var numberClickedResult: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Both calls only launch coroutines, so construction does not wait for the network.
     */
    init {
        loadAEM()
        analyticsListenToNumberClick()
    }

    @VisibleForTesting
    fun analyticsListenToNumberClick() {
        viewModelScope.launch {
            // Collecting a StateFlow never completes, so this coroutine runs until viewModelScope
            // is cancelled.
            numberClickedResult.collect(NumberClickCollector(this@PixelDownloadViewModel))
        }
    }

    fun loadAEM() {
        viewModelScope.launch {
            onLoading(true)
            // zip pairs the nth emission of each stream and runs the lambda once per pair. It
            // stops when either stream ends, so if one source emits nothing the state stays empty.
            aemRepository.getSwitchContent().fetchDabResData().zip(
                aemRepository.getNetworkPassContent().fetchDabResData()
            ) { switchModel, networkPassContent ->
                downloadAEMState = downloadAEMState.copy(
                    eSIMHelpPage = switchModel.ESIMHelpPage,
                    dowloadAEMContent = switchModel.ESIMPixelDownloadInstructionsPage,
                    downloadNetworkAEMContent = networkPassContent.ESIMPixelDownloadInstructionsPage
                )
            }
                .catch {
                    // A failure in either source or in the merge is logged and shown as a
                    // full-screen error. After that the flow completes.
                    TmoLog.w("Giffen Error=$it")
                    onFullScreenErrorPage(throwable = it)
                }
                .onCompletion(PixelDownloadViewModelLoadAEMClosure1x3(this@PixelDownloadViewModel))
                .collect { }
        }
    }

    /**
     * Returns exactly three items with indices 0, 1 and 2. Any content that is missing becomes an
     * empty string, so a call before loading yields three blank cards instead of failing.
     */
    fun getPixelStepOnePagerItemStateList(networkOperatorName: String): List<PixelStepOnePagerItemState> {
        val pixelStepOnePagerItemStateFirstInstruction =
            PixelStepOnePagerItemState(
                0,
                cardTitle = downloadAEMState.dowloadAEMContent?.firstInstruction01Title ?: "",
                cardContent = downloadAEMState.dowloadAEMContent?.firstInstruction01Text ?: "",
                contentDescription = downloadAEMState.dowloadAEMContent?.firstInstruction01ContentDesc ?: ""
            )

        val pixelStepOnePagerItemStateSecondInstruction =
            PixelStepOnePagerItemState(
                1,
                cardTitle = (downloadAEMState.dowloadAEMContent?.firstInstruction02Title ?: "").aemReplaceFirst(
                    networkOperatorName
                ),
                cardContent = downloadAEMState.dowloadAEMContent?.firstInstruction02Text ?: "",
                contentDescription = downloadAEMState.dowloadAEMContent?.firstInstruction02ContentDesc ?: ""
            )

        val pixelStepOnePagerItemStateThirdInstruction =
            PixelStepOnePagerItemState(
                2,
                cardTitle = downloadAEMState.dowloadAEMContent?.firstInstruction03Title ?: "",
                cardContent = (downloadAEMState.dowloadAEMContent?.firstInstruction03Text ?: "").aemReplaceFirst(
                    networkOperatorName
                ),
                contentDescription = downloadAEMState.dowloadAEMContent?.firstInstruction03ContentDesc ?: ""
            )

        return listOf(
            pixelStepOnePagerItemStateFirstInstruction,
            pixelStepOnePagerItemStateSecondInstruction,
            pixelStepOnePagerItemStateThirdInstruction
        )
    }

    @JacocoExclusionGenerated
    fun analyticsESimDownloading() {
        analyticsNetworkPassUseCase.analyticsESimDownloading()
    }

    @JacocoExclusionGenerated
    fun analyticsSetUpInstructions() {
        analyticsNetworkPassUseCase.analyticsSetUpInstructions()
    }

    @JacocoExclusionGenerated
    fun analyticsESimTroubleshooting() {
        analyticsNetworkPassUseCase.analyticsESimTroubleshooting()
    }

    @JacocoExclusionGenerated
    fun analyticsTroubleShootingClickToCall(phoneNumber: String) {
        analyticsNetworkPassUseCase.analyticsTroubleShootingClickToCall(phoneNumber)
    }
}
