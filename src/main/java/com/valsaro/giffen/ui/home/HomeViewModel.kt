/*
 * Picks the first graph to open from the card's flow and the order-verification flag, then loads
 * that flow's AEM content while the shared loading state is on. The help part goes to
 * setHelpAEMContent, and only then is startFlow called with the chosen route. Network Passport and
 * scorecard routes load network pass content; every other route, the secondary line included,
 * loads switch content. A failed load shows the full-screen error page, whose try-again runs the
 * whole start again. The base is built with no title, so no survey is evaluated on creation.
 */
package com.valsaro.giffen.ui.home

import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.SwitchNeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpScorecard
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.ui.nav.HomeDestinations
import com.valsaro.giffen.ui.nav.NetworkPassportDestinations
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The start destination of the Giffen app: loads the help content of the flow the card started
 * (its AEM page), hands it to the app's help sheet, then starts that flow's navigation graph (the
 * scorecard flow its scorecard screen, in the network pass graph).
 */
class HomeViewModel(
    private val aemRepository: AEMRepository,
    private val prospectFactRepository: ProspectFactRepository,
    private val lineInfoRepository: LineInfoRepository,
    private val notificationWorkerRepository: NotificationWorkerRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val startFlow: (String) -> Unit,
    private val currentGiffenFlow: String,
    private val isOrderVerification: Boolean,
    private val setHelpAEMContent: (SwitchNeedHelpInfo?, NeedHelpInfo?, NeedHelpScorecard?) -> Unit,
) : BaseViewModel() {

    /**
     * Loading begins as soon as the view model is made, so no caller has to trigger it.
     */
    init {
        start()
    }

    /** The graph the card's flow opens; an order number with its invitation code opens the secondary line. */
    private fun destination(): String = when {
        // Cases are tried in order and the first match wins, so order verification overrides any
        // flow value. For example, with isOrderVerification true and a Network Passport flow, the
        // route is SECONDARY_LINE.
        isOrderVerification -> HomeDestinations.SECONDARY_LINE
        CardProspectProgress.onNetworkPassportFlow(currentGiffenFlow) -> HomeDestinations.NETWORK_PASSPORT
        CardProspectProgress.onNetworkScorecard(currentGiffenFlow) -> NetworkPassportDestinations.NETWORK_PASSPORT_SCORECARD
        currentGiffenFlow == CardProspectProgress.PROSPECT_5G_TERMS.value -> HomeDestinations.SWITCH_FULL_TERMS
        currentGiffenFlow == CardProspectProgress.PROSPECT_ESIM_DOWNLOAD.value -> HomeDestinations.ESIM_DOWNLOAD
        else -> HomeDestinations.SWITCHING
    }

    private fun start() {
        val destination = destination()
        viewModelScope.launch {
            if (destination == HomeDestinations.NETWORK_PASSPORT || destination == NetworkPassportDestinations.NETWORK_PASSPORT_SCORECARD) {
                // catch sits after fetchDabResData, so it also sees that step's failures. It ends
                // the flow without rethrowing, so onCompletion still clears loading. Exceptions
                // thrown inside collect do not reach catch.
                aemRepository.getNetworkPassContent()
                    .fetchDabResData()
                    .catch { e -> onError(e) }
                    .onStart { onLoading(isLoading = true) }
                    .onCompletion { onLoading(isLoading = false) }
                    .collect { content ->
                        if (CardProspectProgress.onNetworkScorecard(currentGiffenFlow)) {
                            // Exactly one help argument is non-null: the scorecard help in the
                            // third slot for a scorecard flow, otherwise the network pass help in
                            // the second.
                            setHelpAEMContent(null, null, content.needHelpScorecard)
                        } else {
                            setHelpAEMContent(null, content.needHelpInfo, null)
                        }
                        // Help content is set before navigation starts, and startFlow runs once
                        // for each emitted value.
                        startFlow(destination)
                    }
            } else {
                // Switch content carries its help inside infoPage, and it goes in the first slot.
                aemRepository.getSwitchContent()
                    .fetchDabResData()
                    .catch { e -> onError(e) }
                    .onStart { onLoading(isLoading = true) }
                    .onCompletion { onLoading(isLoading = false) }
                    .collect { content ->
                        setHelpAEMContent(content.infoPage.needHelpInfo, null, null)
                        startFlow(destination)
                    }
            }
        }
    }

    /**
     * Retry passes start itself, so the route is recomputed and the load and loading state run
     * again from the beginning.
     */
    private fun onError(e: Throwable) {
        TmoLog.e("Giffen HomeViewModel start() error: $e")
        onFullScreenErrorPage(throwable = e, onTryAgainAction = ::start)
    }
}
