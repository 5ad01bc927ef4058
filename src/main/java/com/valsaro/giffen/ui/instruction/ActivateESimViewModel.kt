/*
 * A screen model for the eSIM activation instructions: when created it loads page and error
 * content into a Compose state and logs a screen-view event, and on the activate action it polls
 * the order status. Content moves from the repository flow through update into viewStateHolder,
 * which the screen reads through viewState. The two navigation lambdas and the analytics use case
 * are internal, so the helper objects built in onActivateLineAction can reach them through the
 * passed view model.
 */
package com.valsaro.giffen.ui.instruction

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.aem.model.switch.AccountSetupAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class ActivateESimViewModel(
    private val json: Json,
    private val aemRepository: AEMRepository,
    internal val dabRepository: DABRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    private val lineInfoRepository: LineInfoRepository,
    internal val analyticsESIMInstructionUseCase: AnalyticsESIMInstructionUseCase,
    internal val navigateToPixelDownload: () -> Unit,
    internal val navigateToSamsungDownload: () -> Unit
) : BaseViewModel() {

    companion object {
        /**
         * The polling loop runs `0 until MAX_RETRY_COUNT`, so with 3 the attempt numbers are 0, 1
         * and 2.
         */
        private const val MAX_RETRY_COUNT = 3
    }

    data class ActivateESimState(
        var aemContent: AccountSetupAEMContent? = null,
        var errorPageAEMContent: List<ErrorPage>? = null
    )

    //For unit test
    @VisibleForTesting
    var onActivateESimCallTimes = 0

    /**
     * A Compose state, so composables that read viewState recompose whenever update assigns a new
     * value.
     */
    private val viewStateHolder = mutableStateOf(ActivateESimState())
    val viewState: ActivateESimState
        get() = viewStateHolder.value

    /**
     * loadAEM only launches a coroutine, so the analytics call does not wait for the content to
     * arrive.
     */
    init {
        loadAEM()
        analyticsESIMInstructionUseCase.analyticsActivateESimScreen()
    }

    fun loadAEM() {
        viewModelScope.launch(Dispatchers.Main) {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch {
                    // catch only handles failures from the upstream operators; an exception thrown
                    // inside the collect block is not routed to the error page.
                    TmoLog.e("Giffen loadAEM() error: $it")
                    onFullScreenErrorPage(throwable = it)
                }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect {
                    val aemContent = it.accountSetupPage
                    val errorPageAEMContent = it.errorPage
                    TmoLog.d("Fetch aemContent: $aemContent, errorPageAEMContent: $errorPageAEMContent")
                    update(
                        viewState.copy(
                            aemContent = it.accountSetupPage,
                            errorPageAEMContent = it.errorPage
                        )
                    )
                }
        }
    }

    /**
     * Replaces the whole object; changing the var fields of the current state in place would not
     * write to the Compose state and would not trigger recomposition.
     */
    fun update(state: ActivateESimState) {
        this.viewStateHolder.value = state
    }

    fun onActivateLineAction() {
        // Each collect suspends until its flow completes, so the attempts run one after another
        // and never overlap.
        viewModelScope.launch {
            onLoading(true)
            // Polls the order status up to MAX_RETRY_COUNT times: an activated line opens the
            // download screen of the device and cancels this scope; a status still pending only
            // waits, and the last attempt shows the pending, cancelled or failed page.
            for (attempt in 0 until MAX_RETRY_COUNT) {
                // flowOf emits the order id read when this iteration builds the flow, and zip ends
                // after the first pair, so each attempt handles at most one status response.
                lineInfoRepository.getOrderStatusRequest()
                    .zip(
                        flowOf(prospectFactRepository.getOrderId())
                    ) { orderStatusRequest, orderId -> orderStatusRequest to orderId }
                    .flatMapConcat(ActivateESimViewModelOnActivateLineActionClosure1x1x2(this@ActivateESimViewModel))
                    .cancellable()
                    .retryWhen(ActivateESimViewModelOnActivateLineActionClosure1x1x3(attempt))
                    .catch(ActivateESimViewModelOnActivateLineActionClosure1x1x4(this@ActivateESimViewModel, this))
                    .collect(ActivateESimViewModelOrderStatusCollector(attempt, this@ActivateESimViewModel, this))
            }
        }
    }
}
