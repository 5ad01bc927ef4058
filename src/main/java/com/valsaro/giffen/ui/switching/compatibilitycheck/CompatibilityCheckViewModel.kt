/*
 * Runs the eSIM compatibility check for the switching flow: it pairs the switch welcome content
 * with the eSIM compatibility result and exposes both as Compose state. Construction starts the
 * check and registers a TalkBack listener, which onCleared removes. The stored compatibility
 * result later decides where onCtaClick navigates: the plan page or the pSIM page. The loading and
 * full-screen error states go through the BaseViewModel helpers.
 */
package com.valsaro.giffen.ui.switching.compatibilitycheck

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.WelcomeAEMContent
import com.valsaro.giffen.data.accessibility.AccessibilityRepository
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Navigation is passed in as lambdas, so the caller decides what each route does.
 */
class CompatibilityCheckViewModel(
    private val aemRepository: AEMRepository,
    private val navigateToPlanPage: (entry: String) -> Unit,
    private val navigateToPSimPage: () -> Unit,
    private val esimRepository: EsimRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val notificationWorkerRepository: NotificationWorkerRepository,
    private val accessibilityRepository: AccessibilityRepository
) : BaseViewModel() {

    /**
     * Each update swaps in a whole new CompatibilityCheckState, so Compose readers of currentState
     * recompose.
     */
    private val currentStateHolder = mutableStateOf(CompatibilityCheckState())
    val currentState
        get() = currentStateHolder.value

    /**
     * Starts as false and changes only when the listener fires or setTalkbackEnabledState is
     * called; init does not read the current TalkBack setting.
     */
    private val talkbackEnabledHolder = mutableStateOf(false)
    val talkbackEnabledState get() = talkbackEnabledHolder.value

    // Listener for talkback settings
    private val talkBackStateListener = {
        setTalkbackEnabledState(accessibilityRepository.isTalkBackEnabled)
    }

    init {
        // eSIM compatibility check and fetch AEM content
        checkESIMCompatible()

        // Accessibility listener
        accessibilityRepository.addTalkBackStateChangeListener(talkBackStateListener)
    }

    fun checkESIMCompatible() {
        TmoLog.i("Giffen checkESIMCompatible()")
        viewModelScope.launch(Dispatchers.Main) {
            // zip pairs emissions one-to-one and stops when either flow completes, so collect runs
            // once per matched pair of content and compatibility result.
            aemRepository.getSwitchContent().fetchDabResData().zip(esimRepository.isESimCompatible()) { aem, isESimCompatible ->
                aem.welcomePage to isESimCompatible
            }.catch { error ->
                TmoLog.e("Giffen checkESIMCompatible() error: $error")
                // An error from either flow ends the chain before collect, so compatibilityState
                // stays null.
                onFullScreenErrorPage(throwable = error)
            }.onStart {
                onLoading(true)
            }.onCompletion {
                // onCompletion runs after success, a caught error or cancellation, so the loading
                // indicator is always cleared.
                onLoading(false)
            }.collect { (aemContent, isESimCompatible) ->
                evaluatePririmex(if (isESimCompatible) "eSim Compatible" else "pSim Compatible")
                setCurrentState(
                    currentState.copy(
                        aemContent = aemContent,
                        compatibilityState = when {
                            isESimCompatible -> {
                                // The analytics event fires inside the when, once for each
                                // collected pair.
                                analyticsSwitchingUseCase.eSIMCompatible()
                                CompatibilityCheckStateType.COMPATIBILITY_CHECK_SUCCESS_ESIM
                            }
                            else -> {
                                analyticsSwitchingUseCase.pSIMCompatible()
                                CompatibilityCheckStateType.COMPATIBILITY_CHECK_SUCCESS_PSIM_ONLY
                            }
                        }
                    )
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the listener stops the repository from keeping a reference to this cleared
        // ViewModel.
        accessibilityRepository.removeTalkBackStateChangeListener(talkBackStateListener)
    }

    fun isTalkBackEnabled(): Boolean = talkbackEnabledState

    fun onCtaClick() {
        notificationWorkerRepository.scheduleSwitchingNotification()
        analyticsSwitchingUseCase.choosePlanReminderDisplayedNotification()
        // A null compatibilityState (check failed or not finished) goes to the pSIM branch. The
        // notification and analytics calls above run on both paths.
        if (currentState.compatibilityState == CompatibilityCheckStateType.COMPATIBILITY_CHECK_SUCCESS_ESIM) {
            navigateToPlanPage("SWITCHING_COMPATIBILITY_CHECK")
        } else {
            navigateToPSimPage()
        }
    }

    private fun setCurrentState(state: CompatibilityCheckState) {
        currentStateHolder.value = state
    }

    fun setTalkbackEnabledState(isTalkbackEnabled: Boolean) {
        talkbackEnabledHolder.value = isTalkbackEnabled
    }

    /**
     * The fields are var, but updates here go through copy() and setCurrentState, not by changing
     * fields in place.
     */
    data class CompatibilityCheckState(
        var aemContent: WelcomeAEMContent? = null,
        var compatibilityState: CompatibilityCheckStateType? = null
    )

    enum class CompatibilityCheckStateType {
        COMPATIBILITY_CHECK_SUCCESS_ESIM,
        COMPATIBILITY_CHECK_SUCCESS_PSIM_ONLY
    }
}
