/*
 * Backs the network-pass completion screen. Creating the view model starts three things in order:
 * loading the screen content, clearing stored trial data, and logging the success analytics. The
 * content and trial-data jobs each run as their own coroutine in viewModelScope, so they may
 * finish in either order and are cancelled when the view model is cleared. Loaded content reaches
 * the screen through a Compose state holder. The survey action and the notification rescheduling
 * run only when the screen calls them.
 */
package com.valsaro.giffen.ui.networkpassport.complete

import org.koin.core.component.inject
import com.valsaro.giffen.data.meta.TmoMetaAnalyticsRepository
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.networkpassport.CompletedAEMContent
import com.valsaro.giffen.core.esim.ESimSetupFlow
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.meta.MetaGiffenEvent
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.worker.NetworkPassportNotification
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.meta.MetaEvent
import com.valsaro.pr.mytmobile.analytics.meta.MetaEventType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CompleteViewModel(
    private val aemRepository: AEMRepository,
    private val prospectFactRepository: ProspectFactRepository,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val esimRepository: EsimRepository,
    private val notificationWorkerRepository: NotificationWorkerRepository,
    private val scorecardSurveyAction: (url: String) -> Unit
) : BaseViewModel("Success Digital Sim") {

    /**
     * Resolved lazily through Koin on first access, which here happens inside the coroutine
     * started by clearTrialData.
     */
    internal val tmoMetaAnalyticsRepository: TmoMetaAnalyticsRepository by inject()

    /**
     * Starts with aemContent null, so the screen sees empty content until the first emission from
     * fetchAEM arrives.
     */
    private val viewStateHolder: MutableState<CompleteViewState> = mutableStateOf(CompleteViewState())

    init {
        fetchAEM()
        clearTrialData()
        analyticsSuccessDigitalSim()
    }

    fun analyticsSuccessDigitalSim() {
        analyticsNetworkPassUseCase.analyticsSuccessDigitalSim()
    }

    fun getViewState(): CompleteViewState {
        return viewStateHolder.value
    }

    fun clearTrialData() {
        // The steps run one after another inside a single coroutine, so the META events go out
        // only after the cache and trial values have been handled.
        viewModelScope.launch {
            // Clear the cached data from esim setup and online checkout.
            esimRepository.clearCache(ESimSetupFlow.NP)
            prospectFactRepository.clearTrialOrderId()
            prospectFactRepository.saveNewTrialCustomer(true)

            // Send META event for Success screen view
            tmoMetaAnalyticsRepository.addMetaEvents(
                metaEvents = listOf(
                    MetaEvent(
                        eventType = MetaEventType.CUSTOM,
                        eventName = MetaGiffenEvent.APP_NETWORKPASS_SUCCESS.value
                    ),
                    MetaEvent(
                        eventType = MetaEventType.STANDARD,
                        eventName = "FindLocation"
                    ),
                ),
                needToWait = false
            )
        }
    }

    fun fetchAEM() {
        viewModelScope.launch {
            // Errors from the upstream content flow are logged as a warning and end collection;
            // the view state then keeps whatever aemContent it had, which is null if nothing
            // arrived.
            aemRepository
                .getNetworkPassContent()
                .fetchDabResData()
                .catch { e ->
                    TmoLog.w("Giffen fetchAEM error: $e")
                }
                .collect {
                    // Each emission replaces only aemContent, by reading the current state and
                    // storing a copied instance.
                    setViewState(getViewState().copy(aemContent = it.completedScreen))
                }
        }
    }

    fun setViewState(updatedViewState: CompleteViewState) {
        // Assigning a new object notifies Compose readers of getViewState.
        viewStateHolder.value = updatedViewState
    }

    fun onScorecardSurveyAction() {
        // Hands scorecardSurveyLinkUrl to the callback given at construction, so the URL's
        // handling is left to whoever built this view model.
        scorecardSurveyAction(scorecardSurveyLinkUrl)
    }

    /**
     * Cancel & Launch the Network Passport notification work.
     *
     * @param context Context used to cancel the existing notifications.
     */
    fun processNotifications(context: Context) {
        notificationWorkerRepository.run {
            /**
             * Cancel existing Network Passport notifications.
             */
            cancelExistingNetworkPassportNotifications(context)

            /**
             * Launch the trial end notification work.
             */
            scheduleNetworkPassportNotification(
                NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_TRIAL_END_ID
            )
        }
    }

    /**
     * Updates must go through copy and setViewState; changing aemContent on the held instance
     * would not tell the state holder that anything changed.
     */
    data class CompleteViewState(
        var aemContent: CompletedAEMContent? = null
    )
}
