/*
 * Holds the state of the secondary-line activation screen and runs its two network paths. Building
 * the view model starts loading AEM content right away, and it reports the compatibility-verified
 * analytics event. AemContentCollector collects that content flow and writes the error cases and
 * page content back through setViewState. onLineOrderSubmit pairs an order-status request with an
 * eSIM reservation and hands each pair to helper handlers built from this view model. Loading is
 * shown from each flow's start to its completion.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.SecondaryLineActivation
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class SecondaryLineActivateViewModel(
    private val aemRepository: AEMRepository,
    internal val dabRepository: DABRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    private val lineInfoRepository: LineInfoRepository,
    private val esimRepository: EsimRepository,
    analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    internal val navigateToActivateESimLineAction: () -> Unit,
    internal val orderNumber: String?,
    internal val invitationCode: String?
) : BaseViewModel("Compatibility Verified") {
    /**
     * Stays null until the first AEM emission arrives, then holds that content's critical error
     * cases.
     */
    var criticalErrorCases: List<*>? = null

    /**
     * Backed by Compose state, so composables that read viewState recompose whenever setViewState
     * swaps in a new value.
     */
    private val viewStateHolder: MutableState<SecondaryLineActivateViewState> = mutableStateOf(SecondaryLineActivateViewState())

    val viewState: SecondaryLineActivateViewState
        get() = viewStateHolder.value

    init {
        loadAEM()
        analyticsSwitchingUseCase.compatibilityVerified()
    }

    fun loadAEM() {
        // Collected on the main dispatcher, so the collector's state writes happen on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch { error ->
                    TmoLog.e("Giffen loadAEM() error: $error")
                    // The error is absorbed here, so the flow then completes normally and
                    // onCompletion still clears loading.
                    onFullScreenErrorPage(throwable = error)
                }
                .onStart {
                    onLoading(true)
                }
                .onCompletion {
                    onLoading(false)
                }
                .collect(AemContentCollector(this@SecondaryLineActivateViewModel))
        }
    }

    fun setViewState(state: SecondaryLineActivateViewState) {
        viewStateHolder.value = state
    }

    fun onLineOrderSubmit() {
        viewModelScope.launch {
            val lineOrderStatusFlow = lineInfoRepository.getOrderStatusRequest()
            val reserveSwitchESimFlow = esimRepository.reserveSwitchESim().fetchDabResData()
            // zip pairs the n-th order status with the n-th reservation result and ends when the
            // shorter flow ends, so one emission from each yields exactly one pair.
            lineOrderStatusFlow
                .zip(reserveSwitchESimFlow) { firstObj, secondObj ->
                    firstObj to secondObj
                }
                .flatMapConcat(SecondaryLineActivateViewModelOnLineOrderSubmitClosure1x2(this@SecondaryLineActivateViewModel))
                .catch(SecondaryLineActivateViewModelOnLineOrderSubmitClosure1x3(this@SecondaryLineActivateViewModel))
                .onStart(SecondaryLineActivateViewModelOnLineOrderSubmitClosure1x4(this@SecondaryLineActivateViewModel))
                .onCompletion(SecondaryLineActivateViewModelOnLineOrderSubmitClosure1x5(this@SecondaryLineActivateViewModel))
                .collect(OnLineOrderSubmit6(this@SecondaryLineActivateViewModel))
        }
    }

    /**
     * Defaults aemContent to null, which is the state before any content has loaded.
     */
    data class SecondaryLineActivateViewState(
        val aemContent: SecondaryLineActivation? = null
    )

}
