/*
 * Runs a screen where the user says whether their phone is unlocked. Creating the ViewModel starts
 * a content fetch and sends an analytics event. The fetched declaration-screen content is copied
 * into a Compose-backed state object, which the UI reads through unlockCheckScreenState. The two
 * click handlers call the injected navigation callbacks, and the locked path first schedules a
 * notification and logs analytics.
 */
package com.valsaro.giffen.ui.networkpassport.availability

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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UnlockCheckScreenViewModel(
    private val aemRepository: AEMRepository,
    private val notificationWorkerRepository: NotificationWorkerRepository,
    private val analyticsUseCase: AnalyticsNetworkPassUseCase,
    private val navigateToNextScreen: () -> Unit,
    private val navigateToPhoneLocked: () -> Unit
) : BaseViewModel("Is Your Phone Unlocked - Contact Your Carrier") {

    data class UnlockCheckScreenState(
        val aemContent: UnlockCheckScreenAEMContent? = null,
        val phoneLockAEMContent: LockedPhoneErrorAEMModel? = null
    )

    /**
     * This is declared above the init block so that it is already set up when fetchAEMContent
     * reads and writes state during construction.
     */
    private val screenState = mutableStateOf(UnlockCheckScreenState())

    init {
        fetchAEMContent()
        analyticsUseCase.unlockPhoneDeclaration()
    }
    
    fun fetchAEMContent() {
        // The fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart {
                    onLoading(true)
                }
                .catch { error ->
                    TmoLog.e("Giffen fetchAEMContent error: $error")
                }
                .onCompletion {
                    // onCompletion runs after a normal finish, after catch swallows an error, and
                    // on cancellation, so the loading flag is cleared in each case.
                    onLoading(false)
                }
                .collect { result ->
                    setUnlockCheckScreenState(unlockCheckScreenState.copy(aemContent = result.UnlockPhoneDeclarationScreen))
                }
        }
    }

    val unlockCheckScreenState: UnlockCheckScreenState
        get() = screenState.value

    fun setUnlockCheckScreenState(state: UnlockCheckScreenState) {
        // Replacing the whole value, rather than changing fields in place, is what makes Compose
        // readers recompose.
        screenState.value = state
    }   

    fun phoneLockedClicked() {
        notificationWorkerRepository.scheduleNetworkPassportNotification(NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID)
        analyticsUseCase.displayNotification()
        analyticsUseCase.carrierLockedError()
        navigateToPhoneLocked()
    }

    fun phoneUnLockedClicked() {
        navigateToNextScreen()
    }
    
}
