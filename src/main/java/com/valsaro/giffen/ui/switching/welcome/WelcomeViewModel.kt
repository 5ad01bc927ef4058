/*
 * Drives a welcome screen whose two actions lead to a compatibility page and a new-phone screen,
 * both supplied as lambdas by the caller. On creation it sends a custom meta event, starts loading
 * switch content from the AEM repository into Compose state, records a landing analytics call and
 * registers a TalkBack listener, which onCleared unregisters. While content loads it toggles
 * onLoading, and any failure is routed to a full-screen error page. Each navigation method logs
 * its analytics event before calling the matching lambda.
 */
package com.valsaro.giffen.ui.switching.welcome

import org.koin.core.component.inject
import com.valsaro.giffen.data.meta.TmoMetaAnalyticsRepository
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.valsaro.giffen.core.aem.model.switch.WelcomeAEMContent
import com.valsaro.giffen.data.accessibility.AccessibilityRepository
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.meta.MetaGiffenEvent
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.meta.MetaEvent
import com.valsaro.pr.mytmobile.analytics.meta.MetaEventType

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class WelcomeViewModel(
    private val json: Json,
    private val aemRepository: AEMRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val navigateToCompatibilityPage: () -> Unit,
    private val navigateToNewPhoneScreen: () -> Unit,
    private val accessibilityRepository: AccessibilityRepository
) : BaseViewModel("Our Phone or Yours") {

    /**
     * Koin resolves this lazily on first access, which happens inside the coroutine that
     * sendCustomMetaEvent launches from init.
     */
    internal val tmoMetaAnalyticsRepository: TmoMetaAnalyticsRepository by inject()

    /**
     * The fields are var, but the view model always swaps in a new object via copy. That new value
     * is what makes the mutableStateOf holder notify Compose; editing a field in place would not.
     */
    data class WelcomeState(
        var aemContent: WelcomeAEMContent? = null,
        var compatibilityBSTitle: String? = null,
        var compatibilityBSDesc: String? = null
    )

    var welcomeState by mutableStateOf(WelcomeState())

    var talkbackEnabledState by mutableStateOf(false)

    /**
     * The lambda is held in a field so the same instance goes to both the add and remove calls.
     */
    private val talkbackStateListener: () -> Unit = {
        talkbackEnabledState = accessibilityRepository.isTalkBackEnabled
    }

    init {
        sendCustomMetaEvent()
        fetchAEMContent()
        analyticsSwitchingUseCase.analyticsLandingScreen()
        // The current TalkBack value is not read here, so talkbackEnabledState keeps its false
        // default until the listener is invoked.
        accessibilityRepository.addTalkBackStateChangeListener(talkbackStateListener)
    }

    fun checkESIMEligibility() {
        TmoLog.d("Giffen checkESIMEligibility()")
    }

    fun fetchAEMContent() {
        viewModelScope.launch {
            // Each emitted value fills copy's parameters by position: welcomePage goes to
            // aemContent, the determineCompatibility question to compatibilityBSTitle and its
            // answer to compatibilityBSDesc.
            aemRepository.getSwitchContent().fetchDabResData()
                .catch { e ->
                    TmoLog.e("Giffen Error=${e.message}")
                    // catch sits upstream of onCompletion, so once the error is handled the flow
                    // completes normally and onLoading(false) still runs.
                    onFullScreenErrorPage(throwable = e)
                }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect { resData ->
                    welcomeState = welcomeState.copy(
                        resData.welcomePage,
                        resData.infoPage.determineCompatibility.question,
                        resData.infoPage.determineCompatibility.answer
                    )
                }
        }
    }

    fun sendCustomMetaEvent() {
        viewModelScope.launch {
            // Sends a single CUSTOM event carrying the APP_SWITCH_WELCOME value.
            tmoMetaAnalyticsRepository.addMetaEvents(
                listOf(
                    MetaEvent(
                        MetaEventType.CUSTOM,
                        MetaGiffenEvent.APP_SWITCH_WELCOME.value
                    )
                ), false
            )
        }
    }

    fun navigateToCompatibilityCheck() {
        analyticsSwitchingUseCase.analyticsWelcomeKeepMyPhone()
        navigateToCompatibilityPage()
    }

    fun navigateToNewPhone() {
        analyticsSwitchingUseCase.analyticsWelcomeNewPhone()
        navigateToNewPhoneScreen()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener so the repository stops calling into this cleared view model.
        accessibilityRepository.removeTalkBackStateChangeListener(talkbackStateListener)
    }
}
