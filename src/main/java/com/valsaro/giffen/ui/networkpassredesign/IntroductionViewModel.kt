/*
 * Backs the network pass introduction screen with Compose state. On creation it loads the screen
 * content and the legal terms together, shows loading while they load and shows a full-screen
 * error if either fails. It also schedules the trial-abandoned notification. Results are written
 * as a new copy of one state object, read through introductionState. Other calls record the
 * current carrier and send analytics.
 */
package com.valsaro.giffen.ui.networkpassredesign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.CheckEligibleAEMModel
import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.SplashAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.worker.NetworkPassportNotification
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip

class IntroductionViewModel(
    private val networkPassportRepository: NetworkPassportRepository,
    private val aemRepository: AEMRepository,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val notificationWorkerRepository: NotificationWorkerRepository,
) : BaseViewModel() {

    /**
     * Backing Compose state; every write through introductionState swaps the whole value, so
     * readers observe each change.
     */
    private val introductionStateHolder: MutableState<IntroductionState> = mutableStateOf(IntroductionState())

    /**
     * Init blocks run in declaration order, so introductionStateHolder above is already set when
     * the fetch later writes state.
     */
    init {
        fetchAEMContent()
        notificationWorkerRepository.scheduleNetworkPassportNotification(
            NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_TRIAL_ABANDONED_ID,
        )
    }

    /**
     * Each field stays null until the fetch succeeds, and stays null after a failure, so the UI
     * must handle null.
     */
    data class IntroductionState(
        var aemContent: SplashAEMContent? = null,
        var eligibleCheckContent: CheckEligibleAEMModel? = null,
        var terms: Term? = null,
    )

    @JacocoExclusionGenerated
    fun analyticsCheckEligible(currentStep: Int) {
        analyticsNetworkPassUseCase.checkEligible(currentStep)
    }

    fun fetchAEMContent() {
        viewModelScope.launch {
            // zip pairs the two flows' emissions one to one, so state is updated only when both
            // the content and the terms have arrived.
            aemRepository.getNetworkPassContent().fetchDabResData().zip(
                aemRepository.getTerms().fetchDabResData(),
            ) { content: NetworkPassAEMContent, terms: LegalTerms ->
                content to terms
            }
                .catch { e ->
                    TmoLog.e("Giffen Error=${e.message}")
                    // catch sits before onCompletion, so after an error loading is still switched
                    // off and the flow ends normally.
                    onFullScreenErrorPage(throwable = e)
                }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect { (content, terms) ->
                    introductionState = introductionState.copy(
                        aemContent = content.networkPassScreen,
                        eligibleCheckContent = content.checkEligibleScreen,
                        terms = terms.onBoardingSplashScreen,
                    )
                }
        }
    }

    var introductionState: IntroductionState
        get() = introductionStateHolder.value
        set(value) {
            introductionStateHolder.value = value
        }

    fun saveCurrentNetworkCarrier(networkOperatorName: String) {
        // The analytics event is sent only after the save call returns, and is skipped if the save
        // throws.
        viewModelScope.launch {
            TmoLog.d("Giffen Save CurrentNetworkCarrier: $networkOperatorName")
            networkPassportRepository.savePrimaryNetworkOperatorName(networkOperatorName)
            analyticsNetworkPassUseCase.onboardingSplash(networkOperatorName)
        }
    }
}
