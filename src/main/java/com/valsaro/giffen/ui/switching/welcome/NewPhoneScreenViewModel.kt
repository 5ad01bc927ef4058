/*
 * Loads the welcome-page content from the AEM repository into Compose state and sends a
 * shop-and-switch URL to a navigation callback. On creation, init starts the load and records the
 * screen's analytics event. loadAEM collects the repository flow on the main dispatcher and stores
 * each emitted welcomePage in the state. navigateNewPhonesWebPage reads that state when it is
 * called, so the URL depends on whether the content has arrived yet.
 */
package com.valsaro.giffen.ui.switching.welcome

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.WelcomeAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * NewPhoneScreen ViewModel
 */
class NewPhoneScreenViewModel(
    private val aemRepository: AEMRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val navigateToShopAndSwitchScreen: (url: String) -> Unit
) : BaseViewModel("I want a new phone") {

    /**
     * The value sits in Compose state, so composables that read currentState recompose whenever
     * setCurrentState replaces it.
     */
    private val currentStateHolder = mutableStateOf(NewPhoneScreenState())
    val currentState: NewPhoneScreenState
        get() = currentStateHolder.value

    data class NewPhoneScreenState(
        var aemContent: WelcomeAEMContent? = null
    )

    init {
        loadAEM()
        analyticsSwitchingUseCase.analyticsNewPhoneScreen()
    }

    fun loadAEM() {
        viewModelScope.launch(Dispatchers.Main) {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch { e ->
                    TmoLog.e("Giffen loadAEM() error: $e")
                    // After catch handles an error the flow completes, and nothing here retries
                    // the load.
                    onFullScreenErrorPage(throwable = e)
                }
                .collect {
                    // copy keeps every other field of the state, and each later emission
                    // overwrites the content again.
                    setCurrentState(currentState.copy(aemContent = it.welcomePage))
                }
        }
    }

    fun setCurrentState(state: NewPhoneScreenState) {
        currentStateHolder.value = state
    }

    fun navigateNewPhonesWebPage() {
        analyticsSwitchingUseCase.analyticsNewPhoneShopAndSwitch()
        // If the content has not loaded yet or has no button URL, orEmpty passes an empty URL to
        // the callback.
        navigateToShopAndSwitchScreen(
            currentState.aemContent?.newPhonePrimaryButtonUrl.orEmpty()
        )
    }
}
