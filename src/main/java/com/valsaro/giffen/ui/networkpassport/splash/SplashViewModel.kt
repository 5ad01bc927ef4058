/*
 * Loads the splash screen's content and legal terms when the view model is built, keeps them in
 * Compose-observable state, and schedules a notification. The two repository flows are zipped into
 * pairs and given loading and error callbacks from the base class. They are then handed to
 * SplashStateCollector, which writes back through the splashState setter. Saving the carrier name
 * is a separate call that stores the name and then reports it to analytics.
 */
package com.valsaro.giffen.ui.networkpassport.splash

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.aem.model.networkpassport.SplashAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.worker.NetworkPassportNotification
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class SplashViewModel(
    private val networkPassportRepository: NetworkPassportRepository,
    private val aemRepository: AEMRepository,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val notificationWorkerRepository: NotificationWorkerRepository,
) : BaseViewModel("5G Network Pass Introduction") {

    /**
     * This is declared before the init block, so it is already initialized when the fetch started
     * there writes to splashState.
     */
    private val splashStateHolder = mutableStateOf(SplashState())

    init {
        fetchAEMContent()
        notificationWorkerRepository.scheduleNetworkPassportNotification(NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_TRIAL_ABANDONED_ID)
    }

    fun fetchAEMContent() {
        viewModelScope.launch {
            // zip pairs the first item of each flow, then the second with the second, and so on,
            // and it ends when either flow ends, so if each flow emits once there is at most one
            // pair.
            aemRepository.getNetworkPassContent().fetchDabResData()
                .zip(aemRepository.getTerms().fetchDabResData()) { networkPassContent, legalTerms ->
                    networkPassContent to legalTerms
                }
                .catch { throwable ->
                    TmoLog.e("Giffen Error=${throwable.message}")
                    onFullScreenErrorPage(throwable = throwable)
                }
                .onStart {
                    onLoading(true)
                }.onCompletion {
                    // This runs on both normal completion and failure, so the loading indicator is
                    // cleared after an error too.
                    onLoading(false)
                }.collect(SplashStateCollector(this@SplashViewModel))
        }
    }

    var splashState: SplashState
        get() = splashStateHolder.value
        set(value) {
            splashStateHolder.value = value
        }

    data class SplashState(var aemContent: SplashAEMContent? = null, var terms: Term? = null)

    fun saveCurrentNetworkCarrier(networkOperatorName: String) {
        viewModelScope.launch {
            TmoLog.d("Giffen Save CurrentNetworkCarrier: $networkOperatorName")
            networkPassportRepository.savePrimaryNetworkOperatorName(networkOperatorName)
            analyticsNetworkPassUseCase.onboardingSplash(networkOperatorName)
        }
    }
}
