/*
 * Drives a screen that asks whether the phone is carrier-unlocked. On creation it starts loading
 * the screen's remote content and records a screen analytics event. Screen data lives in Compose
 * state, so composables that read it recompose when it changes. The two answer handlers either
 * navigate straight on, or schedule a notification, log analytics and go to the locked-phone
 * screen.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.unlock

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.networkpassport.LockedPhoneErrorAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.UnlockCheckScreenAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.worker.NetworkPassportNotification
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class UnlockCheckViewModel(
    private val aemRepository: AEMRepository,
    private val notificationWorkerRepository:  NotificationWorkerRepository,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val navigateToNextScreen : () -> Unit,
    private val navigateToPhoneLocked : () -> Unit
) : BaseViewModel("Is Your Phone Unlocked - Contact Your Carrier") {

    /**
     * Kept private so updates go only through setUnlockCheckScreenState. The public getter returns
     * the current immutable snapshot.
     */
    private val screenState = mutableStateOf(UnlockCheckScreenState())
    val unlockCheckScreenState: UnlockCheckScreenState
        get() = screenState.value
    /**
     * Runs once per ViewModel instance, so the declaration event is logged once even if the screen
     * recomposes.
     */
    init {
        fetchAEMContent()
        analyticsNetworkPassUseCase.unlockPhoneDeclaration()
    }

    fun fetchAEMContent() {
        viewModelScope.launch {
            // Because catch sits before onCompletion, the loading flag is cleared on both success
            // and failure. A failure is only logged, and aemContent stays null.
            aemRepository.getNetworkPassContent().fetchDabResData()
                .onStart { onLoading(true) }
                .catch { e -> TmoLog.e("Giffen fetchAEMContent error: $e") }
                .onCompletion { onLoading(false) }
                .collect { content->
                    setUnlockCheckScreenState(unlockCheckScreenState.copy(
                        aemContent = content.UnlockPhoneDeclarationScreen
                    ))
                }
        }
    }


    private fun setUnlockCheckScreenState(state: UnlockCheckScreenState) {
        screenState.value = state
    }
    /**
     * Both fields default to null until content arrives. copy() replaces only aemContent and keeps
     * the other field.
     */
    data class UnlockCheckScreenState(
        val aemContent: UnlockCheckScreenAEMContent? = null,
        val phoneLockAEMContent: LockedPhoneErrorAEMModel? = null
    )

    fun phoneLockedClicked(){
        /**
         * The notification is scheduled before navigating away from the screen.
         */
        notificationWorkerRepository.scheduleNetworkPassportNotification(NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID)
        analyticsNetworkPassUseCase.displayNotification()
        analyticsNetworkPassUseCase.carrierLockedError()
        navigateToPhoneLocked()
    }
    fun phoneUnLockedClicked(){
        navigateToNextScreen()
    }


}
