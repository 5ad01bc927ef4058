/*
 * Loads the eSIM switch content for the Pixel instruction screen and holds it as Compose state
 * that the screen reads. Creating the view model starts the load and logs the Pixel instruction
 * analytics event. The repository flow passes through fetchDabResData, a loading flag wrapped
 * around collection, and error handling that opens a full-screen error page. Each emitted content
 * is copied into a new state holding the instruction page, the help page and a five-step pager
 * list built from the instruction texts.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.ESIMHelpPage
import com.valsaro.giffen.core.aem.model.switch.ESimPixelSwitchAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PixelSwitchViewModel(
    private val aemRepository: AEMRepository,
    private val analyticsESIMInstructionUseCase: AnalyticsESIMInstructionUseCase,
) : BaseViewModel() {

    /**
     * Records the troubleshooting analytics event; it has no effect on the view state.
     */
    @JacocoExclusionGenerated
    fun analyticsESIMTroubleshooting() {
        analyticsESIMInstructionUseCase.switchingESIMTroubleshooting()
    }

    /**
     * Runs once per view model, so the content load and the instruction event fire on creation,
     * not on each recomposition.
     */
    init {
        loadAEM()
        analyticsESIMInstructionUseCase.pixelSwitchingESIMInstruction()
    }

    /**
     * Backed by mutableStateOf, so composables that read it recompose when a new state is
     * assigned.
     */
    internal val pixelSwitchViewState =
        mutableStateOf(PixelSwitchViewState())

    fun getPixelSwitchViewState(): PixelSwitchViewState = pixelSwitchViewState.value

    /**
     * Public so the screen can ask for a reload; each call launches a separate collection in
     * viewModelScope, which is cancelled when the view model is cleared.
     */
    fun loadAEM() {
        viewModelScope.launch {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch { error ->
                    TmoLog.w("Giffen Error=$error")
                    // The catch operator handles only failures from the repository flow and
                    // fetchDabResData, not from the collect block below; once it runs, the flow
                    // ends and onCompletion still passes false to onLoading.
                    onFullScreenErrorPage(throwable = error)
                }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect { content ->
                    setPixelSwitchViewState(
                        getPixelSwitchViewState().copy(
                            pixelSwitchAEM = content.ESIMPixelSwitchInstructionsPage,
                            eSIMHelpAEM = content.ESIMHelpPage,
                            pixelStepPagerItemStateList =
                            createPixelStepItems(content.ESIMPixelSwitchInstructionsPage)
                        )
                    )
                }
        }
    }

    /**
     * The whole object is replaced; with the default structural equality policy, assigning a state
     * equal to the current one sends no update.
     */
    fun setPixelSwitchViewState(pixelSwitchViewState: PixelSwitchViewState) {
        this.pixelSwitchViewState.value = pixelSwitchViewState
    }

    /**
     * Builds five fixed steps, indexes 0 to 4. Each step pairs one instruction text from the
     * content with its own image, step-number icon, spoken description and right padding ratio,
     * for example 0.14f for step one and 0.41f for step four.
     */
    private fun createPixelStepItems(
        pixelSwitchAEM: ESimPixelSwitchAEMContent
    ) = listOf(
        PixelPagerItemState(
            index = 0,
            stepMessage = pixelSwitchAEM.instruction01Text,
            contentDescription = "Pixel screen headline “SIMs”. " +
                    "Current carrier shown as “SIM” and as active/default for calls, SMS. " +
                    "Examplecell shown as “Downloaded SIM” and active/default for mobile data. " +
                    "Instructions: tap downloaded Examplecell SIM",
            rightContentPaddingRatio = 0.14f,
            leftImageResId = R.drawable.image_pixel_step_1,
            stepCountIconResId = R.drawable.ic_switch_step_one_20dp

        ),
        PixelPagerItemState(
            index = 1,
            stepMessage = pixelSwitchAEM.instruction02Text,
            contentDescription = "Pixel screen headline “Examplecell”. " +
                    "Current carrier SIM shown as preferred for “Calls preference”. " +
                    "Instructions: tap “Calls preference”",
            rightContentPaddingRatio = 0.3f,
            leftImageResId = R.drawable.image_pixel_step_2,
            stepCountIconResId = R.drawable.ic_switch_step_two_20dp
        ),
        PixelPagerItemState(
            index = 2,
            stepMessage = pixelSwitchAEM.instruction03Text,
            contentDescription = "Pixel alert with headline “Calls preference”. " +
                    "Options listed are current carrier, Examplecell and “Ask every time”. " +
                    "Instructions: tap “Examplecell”",
            rightContentPaddingRatio = 0.03f,
            leftImageResId = R.drawable.image_pixel_step_3,
            stepCountIconResId = R.drawable.ic_switch_step_three_20dp
        ),
        PixelPagerItemState(
            index = 3,
            stepMessage = pixelSwitchAEM.instruction04Text,
            contentDescription = "Pixel screen headline “Examplecell”. " +
                    "Current carrier SIM shown as active/default for SMS under “SMS preference”. " +
                    "Instructions: tap “SMS preference”",
            rightContentPaddingRatio = 0.41f,
            leftImageResId = R.drawable.image_pixel_step_4,
            stepCountIconResId = R.drawable.ic_switch_step_four_20dp
        ),
        PixelPagerItemState(
            index = 4,
            stepMessage = pixelSwitchAEM.instruction05Text,
            contentDescription = "Pixel alert with headline “SMS preference”. " +
                    "Options listed are current carrier, Examplecell and “Ask every time”. " +
                    "Instructions: tap “Examplecell”",
            rightContentPaddingRatio = 0.03f,
            leftImageResId = R.drawable.image_pixel_step_5,
            stepCountIconResId = R.drawable.ic_switch_step_five_20dp
        ),
    )

    /**
     * Updates go through copy in loadAEM, so fields not named there, such as onLoading, keep their
     * previous values.
     */
    data class PixelSwitchViewState(
        var pixelSwitchAEM: ESimPixelSwitchAEMContent? = null,
        var eSIMHelpAEM: ESIMHelpPage? = null,
        var onLoading: Boolean = false,
        var pixelStepPagerItemStateList: List<PixelPagerItemState> = emptyList()
    )
}
