/*
 * Loads switch content when the view model is created and keeps it in Compose state for the eSIM
 * Pixel download screen. Loading runs as a flow on the main dispatcher: the base loading indicator
 * is shown around it, and any error goes to a full-screen error page. The help page and
 * instruction content are stored from the result. The UI reads viewState and turns the stored
 * content into three pager cards, inserting the network operator name into two of them. An
 * analytics event is sent at creation, and another is sent when the UI calls
 * analyticsESIMDownloadProgress.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.switch.ESIMHelpPage
import com.valsaro.giffen.core.aem.model.switch.ESimPixelDownloadAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PixelDownloadViewModel(
    private val aemRepository: AEMRepository,
    private val analyticsESIMInstructionUseCase: AnalyticsESIMInstructionUseCase
) : BaseViewModel() {

    /**
     * Both fields stay null until the first successful emission, so readers must handle the
     * not-yet-loaded case.
     */
    data class PixelDownloadState(
        var eSIMHelpPage: ESIMHelpPage? = null,
        var aemContent: ESimPixelDownloadAEMContent? = null
    )

    /**
     * Compose observes this holder, so new content must replace the whole object through
     * updateViewState for readers to recompose.
     */
    private val stateHolder = mutableStateOf(PixelDownloadState())
    val viewState: PixelDownloadState
        get() = stateHolder.value

    init {
        loadAEM()
        // Runs right after loading is launched, without waiting for the content to arrive.
        analyticsESIMInstructionUseCase.pixelDownloadESIM()
    }

    @JacocoExclusionGenerated
    fun analyticsESIMDownloadProgress() {
        analyticsESIMInstructionUseCase.downloadESIMProgress()
    }

    /**
     * Builds the cards from whatever content is current; before loading finishes, every title,
     * text and description is an empty string. The operator name goes to card 1's title and card
     * 2's text.
     */
    fun getPixelStepOnePagerItemStateList(networkOperatorName: String): List<PixelStepOnePagerItemState> {
        return listOf(
            PixelStepOnePagerItemState(
                index = 0,
                cardTitle = viewState.aemContent?.firstInstruction01Title.orEmpty(),
                cardContent = viewState.aemContent?.firstInstruction01Text.orEmpty(),
                contentDescription = viewState.aemContent?.firstInstruction01ContentDesc.orEmpty(),
            ),
            PixelStepOnePagerItemState(
                index = 1,
                cardTitle = viewState.aemContent?.firstInstruction02Title.orEmpty()
                    .aemReplaceFirst(networkOperatorName),
                cardContent = viewState.aemContent?.firstInstruction02Text.orEmpty(),
                contentDescription = viewState.aemContent?.firstInstruction02ContentDesc.orEmpty()
            ),
            PixelStepOnePagerItemState(
                index = 2,
                cardTitle = viewState.aemContent?.firstInstruction03Title.orEmpty(),
                cardContent = viewState.aemContent?.firstInstruction03Text.orEmpty()
                    .aemReplaceFirst(networkOperatorName),
                contentDescription = viewState.aemContent?.firstInstruction03ContentDesc.orEmpty()
            ),
        )
    }

    private fun loadAEM() {
        viewModelScope.launch(Dispatchers.Main) {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch { e ->
                    TmoLog.e("Giffen loadAEM() error: $e")
                    onFullScreenErrorPage(throwable = e)
                }
                .onStart {
                    onLoading(true)
                }
                .onCompletion {
                    onLoading(false)
                }
                .collect {
                    // Each emission overwrites both fields together, using copy to keep any other
                    // state.
                    val switchAEMContent: SwitchAEMContent = it
                    updateViewState(
                        viewState.copy(
                            eSIMHelpPage = switchAEMContent.ESIMHelpPage,
                            aemContent = switchAEMContent.ESIMPixelDownloadInstructionsPage
                        )
                    )
                }
        }
    }

    private fun updateViewState(state: PixelDownloadState) {
        stateHolder.value = state
    }
}
