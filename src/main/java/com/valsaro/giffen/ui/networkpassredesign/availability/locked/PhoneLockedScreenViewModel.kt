/*
 * Backs the screen shown when the phone is carrier locked. It loads remote content when created
 * and holds it with a bottom-sheet flag as Compose state. It also forwards analytics, home
 * navigation and compare-network actions. The fetch shows the base loading indicator while it
 * runs; a failure is logged and leaves the content null. Every update copies the current state, so
 * changing one field keeps the other.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.locked

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.networkpassport.LockedPhoneErrorAEMModel
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.home.HomeActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PhoneLockedScreenViewModel(
    private val aemRepository: AEMRepository,
    private val analyticsUseCase: AnalyticsNetworkPassUseCase,
    private val onCompareNetwork: () -> Unit,
) : BaseViewModel("Your Phone is Carrier Locked") {
    /**
     * Compose state, so composables that read phoneLockedScreenState recompose when
     * setPhoneLockedScreenState replaces the value.
     */
    private val screenState: MutableState<PhoneLockedScreenState> =
        mutableStateOf(PhoneLockedScreenState())
    val phoneLockedScreenState: PhoneLockedScreenState get() = screenState.value

    data class PhoneLockedScreenState(
        val phoneLockAEMContent: LockedPhoneErrorAEMModel? = null,
        val showBottomSheet: Boolean = false,
    )

    init {
        fetchAEMContent()
    }

    fun analyticsCarrierLocked() {
        analyticsUseCase.analyticsCarrierLocked()
    }

    /**
     * With no event the unlock event is always sent. With an event, it is sent only on ON_RESUME
     * while the base full-screen error is hidden; every other event is ignored.
     */
    fun analyticsCarrierUnlock(event: Lifecycle.Event? = null) {
        if (event == null) {
            analyticsUseCase.analyticsCarrierUnlock()
        } else if (event == Lifecycle.Event.ON_RESUME && !fullScreenErrorState.onShow) {
            analyticsUseCase.analyticsCarrierUnlock()
        }
    }

    fun fetchAEMContent() {
        viewModelScope.launch {
            // catch ends the flow after logging, so collect never runs and the content stays null.
            // onCompletion still clears loading on both paths.
            aemRepository.getNetworkPassContent().fetchDabResData()
                .onStart {
                    onLoading(true)
                }.map {
                    it.npESimErrors.lockedPhoneError
                }.catch { e ->
                    TmoLog.e("Giffen fetchAEMContent error: $e")
                }.onCompletion { onLoading(false) }
                .collect {
                    setPhoneLockedScreenState(phoneLockedScreenState.copy(phoneLockAEMContent = it))
                }
        }
    }

    private fun setPhoneLockedScreenState(state: PhoneLockedScreenState) {
        screenState.value = state
    }

    fun onBackAppHomeClicked(context: Context) {
        context.apply {
            val intent = Intent(context, HomeActivity::class.java)
            // If HomeActivity is already in the task, the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    fun onCompareNetworkClicked() {
        onCompareNetwork.invoke()
    }

    fun toggleBottomSheet(showBottomSheet: Boolean) {
        setPhoneLockedScreenState(phoneLockedScreenState.copy(showBottomSheet = showBottomSheet))
    }
}
