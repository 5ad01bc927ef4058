/*
 * Loads the Samsung eSIM-switch content from the repository as a flow, shows loading around the
 * load, and turns each result into a Compose-observed view state holding the page text, the help
 * page and six pager steps. Construction runs both init blocks in order: the first starts the load
 * and sends the instruction analytics event, and the second creates the state holder. Results
 * reach the state through ViewStateCollector, which calls back into createPagerItemStates and the
 * samsungSwitchViewState setter. Load failures go to the full-screen error page instead.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.ESIMHelpPage
import com.valsaro.giffen.core.aem.model.switch.ESimSamsungSwitchAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SamsungSwitchViewModel(
    private val aemRepository: AEMRepository,
    private val analyticsUseCase: AnalyticsESIMInstructionUseCase
) : BaseViewModel() {
    /**
     * Every field is var, but updates are made by copy and reassignment through
     * samsungSwitchViewState, because Compose only sees a write to the MutableState value and not
     * a change inside the object.
     */
    data class SamsungSwitchViewState(
        var samsungSwitchAEM: ESimSamsungSwitchAEMContent? = null,
        var eSIMHelpAEM: ESIMHelpPage? = null,
        var onLoading: Boolean = false,
        var samsungStepPagerItemStateList: List<SamsungPagerItemState> = emptyList()
    )

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this launches the
     * load before viewState is assigned in the second init block.
     */
    init {
        loadAEM()
        /**
         * Sent once per view model instance, at construction.
         */
        analyticsUseCase.samsungSwitchESIMInstruction()
    }

    fun analyticsESIMTroubleshooting() {
        analyticsUseCase.switchingESIMTroubleshooting()
    }

    /**
     * Holds the whole view state; reading value inside a composable subscribes to it, and each
     * assignment of a new object triggers recomposition.
     */
    private val viewState: MutableState<SamsungSwitchViewState>
    var samsungSwitchViewState: SamsungSwitchViewState
        set(value) { viewState.value = value }
        get() { return viewState.value }

    init {
        viewState = mutableStateOf(SamsungSwitchViewState())
    }

    /**
     * Public so that ViewStateCollector can rebuild the steps on each emission. Returns six items
     * with indices 0 to 5, each pairing one AEM instruction text with its fixed screenshot, step
     * icon, accessibility description and right padding ratio.
     */
    fun createPagerItemStates(samsungSwitchAEM: ESimSamsungSwitchAEMContent) = listOf(
        SamsungPagerItemState(
            index = 0,
            stepMessage = samsungSwitchAEM.instruction01Text,
            contentDescription = "Samsung “Settings” screen. Instructions: Go to device “Settings” and tap “Connections”",
            rightContentPaddingRatio = 0.04f,
            leftImageResId = R.drawable.image_samsung_step_1,
            stepCountIconResId = R.drawable.ic_switch_step_one_20dp
        ),
        SamsungPagerItemState(
            index = 1,
            stepMessage = samsungSwitchAEM.instruction02Text,
            contentDescription = "Samsung screen within “Connections”. Instructions: tap “SIM card manager”",
            rightContentPaddingRatio = 0.33f,
            leftImageResId = R.drawable.image_samsung_step_2,
            stepCountIconResId = R.drawable.ic_switch_step_two_20dp
        ),
        SamsungPagerItemState(
            index = 2,
            stepMessage = samsungSwitchAEM.instruction03Text,
            contentDescription = "Samsung screen within “SIM card manager.” Instructions: tap “Primary SIM” and select “eSIM 1”",
            rightContentPaddingRatio = 0.08f,
            leftImageResId = R.drawable.image_samsung_step_3,
            stepCountIconResId = R.drawable.ic_switch_step_three_20dp
        ),
        SamsungPagerItemState(
            index = 3,
            stepMessage = samsungSwitchAEM.instruction04Text,
            contentDescription = "Samsung screen with “Change primary SIM?” alert and “Cancel” and “Change”. Instructions: tap “Change” to confirm switch",
            rightContentPaddingRatio = 0.44f,
            leftImageResId = R.drawable.image_samsung_step_4,
            stepCountIconResId = R.drawable.ic_switch_step_four_20dp
        ),
        SamsungPagerItemState(
            index = 4,
            stepMessage = samsungSwitchAEM.instruction05Text,
            contentDescription = "Samsung screen with “Switch to Example Carrier – US?” alert and “Not now” and “Restart and switch” buttons. Instructions: tap “Restart and switch.” Phone will restart",
            rightContentPaddingRatio = 0.5f,
            leftImageResId = R.drawable.image_samsung_step_5,
            stepCountIconResId = R.drawable.ic_switch_step_five_20dp
        ),

        SamsungPagerItemState(
            index = 5,
            stepMessage = samsungSwitchAEM.instruction06Text,
            contentDescription = "Samsung screen after phone restarts showing primary SIM as “eSIM 1.” Instructions: confirm primary SIM is “eSIM1” by opening the “SIM card manager” within Settings. Then ensure the eSIM1 shows Example Carrier with the toggle turned on.",
            rightContentPaddingRatio = 0.34f,
            leftImageResId = R.drawable.image_samsung_step_6,
            stepCountIconResId = R.drawable.ic_switch_step_six_20dp
        )
    )

    private fun loadAEM() {
        // catch sits after fetchDabResData, so it handles errors from the repository flow and that
        // mapping by logging a warning and showing the full-screen error; it does not see
        // exceptions thrown inside the collector. onCompletion runs on success, failure and
        // cancellation, so the loading flag is cleared on every path.
        viewModelScope.launch {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch { e ->
                    TmoLog.w("Giffen Error=$e")
                    onFullScreenErrorPage(throwable = e)
                }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect(ViewStateCollector(this@SamsungSwitchViewModel))
        }
    }
}
