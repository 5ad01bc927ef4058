/*
 * Drives the eSIM availability confirmation screen: on creation it loads network pass content and
 * sends an analytics event, and two click handlers react to the user's answer. Loading runs in
 * viewModelScope, toggles onLoading around the flow and only logs failures. Content reaches the
 * screen through AvailableConfirmScreenStateCollector, which writes back into
 * availableConfirmScreenState.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableConfirmScreenAEMModel
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.worker.NetworkPassportNotification
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class AvailableConfirmScreenViewModel(
    private val aemRepository: AEMRepository,
    internal val notificationWorkerRepository: NotificationWorkerRepository,
    internal val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val json: Json,
    private val onMyESimAvailable: () -> Unit,
) : BaseViewModel("Is Your eSIM Available") {
    /**
     * Compose snapshot state, so readers of availableConfirmScreenState recompose when it is
     * replaced.
     */
    private val screenState = mutableStateOf(
        AvailableConfirmScreenState()
    )

    var availableConfirmScreenState: AvailableConfirmScreenState
        get() = screenState.value
        set(value) {
            screenState.value = value
        }

    /**
     * Stays null until a load emits, and a failed load leaves it as it was.
     */
    data class AvailableConfirmScreenState(
        val availableConfirmScreenAEMModel: AvailableConfirmScreenAEMModel? = null
    )

    /**
     * fetchAEMContent only launches the request, so the analytics call does not wait for it.
     */
    init {
        fetchAEMContent()
        analyticsNetworkPassUseCase.analyticsIsESimAvailable()
    }

    /**
     * Each call starts its own coroutine, so the last emission wins. Because onCompletion comes
     * after catch, loading is switched off after success, a logged failure or cancellation.
     */
    fun fetchAEMContent() {
        viewModelScope.launch {
            aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart { onLoading(true) }
                .catch { e -> TmoLog.e("Giffen fetchAEMContent error: $e") }
                .onCompletion { onLoading(false) }
                .collect(AvailableConfirmScreenStateCollector(viewModel = this@AvailableConfirmScreenViewModel))
        }
    }

    /**
     * The notification is scheduled and the analytics event is sent before the onMyESimAvailable
     * callback runs.
     */
    fun onMyESimAvailableClicked() {
        notificationWorkerRepository.scheduleNetworkPassportNotification(
            NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID
        )
        analyticsNetworkPassUseCase.displayNotification()
        onMyESimAvailable()
    }

    fun onMyESimNotAvailableClicked() {
        // Fetches the content again instead of reading the current state, and sends it to
        // SimAlreadyInUseErrorCollector. Failures are only logged.
        viewModelScope.launch {
            val contentFlow = aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart { onLoading(true) }
            // Maps the network pass content to the common error model
            AvailableConfirmScreenViewModelOnMyESimNotAvailableClickedInvokeSuspendInlinedMapClosure1x1(contentFlow)
                .catch { e -> TmoLog.e("Giffen fetchAEMContent error: $e") }
                .onCompletion(AvailableConfirmScreenViewModelOnMyESimNotAvailableClickedClosure1x4(this@AvailableConfirmScreenViewModel))
                .collect(SimAlreadyInUseErrorCollector(viewModel = this@AvailableConfirmScreenViewModel))
        }
    }
}
