/*
 * Loads the switching content once at creation and keeps the welcome page's mailSIM section in a
 * Compose state that the screen reads through currentState. A failed load is logged and raised as
 * a full-screen error through BaseViewModel. Loading is flagged on start and cleared on
 * completion, whether the flow ends normally or with an error.
 */
package com.valsaro.giffen.ui.switching.compatibilitycheck

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.MailSIM
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The physical-SIM result of the compatibility check: the phone takes no eSIM, so a SIM card is
 * mailed (the welcome page's mailSIM content); continuing opens plan selection.
 */
class CompatibilityPSimViewModel(
    private val aemRepository: AEMRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val navigateTo: (entry: String) -> Unit
) : BaseViewModel() {

    /**
     * Held in mutableStateOf, so replacing the value recomposes every reader of currentState.
     */
    private val currentStateHolder = mutableStateOf(CompatibilityPSimState())
    val currentState
        get() = currentStateHolder.value

    init {
        loadContent()
    }

    fun loadContent() {
        viewModelScope.launch(Dispatchers.Main) {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch { error ->
                    TmoLog.e("Giffen CompatibilityPSim loadContent() error: $error")
                    // After catch handles the error the flow completes, so onCompletion still
                    // clears loading.
                    onFullScreenErrorPage(throwable = error)
                }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect { content ->
                    analyticsSwitchingUseCase.pSimMailPSIM()
                    // Every emitted content sends the mail-SIM analytics event and stores a new
                    // state copy, so a repeated emission sends the event again.
                    currentStateHolder.value = currentState.copy(aemContent = content.welcomePage.mailSIM)
                }
        }
    }

    /** Plan selection learns it was opened from this page. */
    fun onContinueClick() {
        navigateTo("SWITCHING_COMPATIBILITY_PSIM")
    }

    data class CompatibilityPSimState(
        var aemContent: MailSIM? = null
    )
}
