/*
 * Backs a screen that removes one line from a plan. Creating the view model starts loading cart
 * details and sends a screen analytics event. The cart id is fed through a chain of closures,
 * paired with switch content from the content repository, then collected into the view state.
 * Compose reads that state through deleteScreenViewState and rebuilds when
 * setDeleteScreenViewState replaces it.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.PlanAEMContent
import com.valsaro.giffen.core.aem.model.switch_.lines.DeleteLineAEMContent
import com.valsaro.giffen.core.plan.dto.LinePlanDetail
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip

/**
 * Navigation is left to the caller: cancel and go-to-hub are passed in as callbacks. lineIdValue
 * only sets the starting value of the mutable lineId.
 */
class DeleteLineScreenViewModel(
    private val aemRepository: AEMRepository,
    internal val dabRepository: DABRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val lineInfoRepository: LineInfoRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    lineIdValue: String,
    private val cancelClickAction: () -> Unit,
    internal val goToHubAction: () -> Unit
) : BaseViewModel("Remove Line from Plan") {

    /**
     * Compose is notified only when this value is replaced with one that is not equal to the old
     * one. Changing a var field inside the current state object does not notify it.
     */
    private val viewState: MutableState<DeleteScreenViewState> = mutableStateOf(DeleteScreenViewState())
    val deleteScreenViewState: DeleteScreenViewState
        get() = viewState.value
    fun setDeleteScreenViewState(value: DeleteScreenViewState) {
        viewState.value = value
    }

    /**
     * These analytics fields start empty or false. sendAnalyticsInfo reports whatever they hold at
     * the time it is called.
     */
    var isNumberTransfer = false
    var sku: String = ""
    var dueToday: String = ""
    var soc: String = ""
    var lineNumber: String = ""
    var promoName: String = ""
    var productName: String = ""
    var simIntent: String = ""
    var lineId: String = lineIdValue

    /**
     * The loading flag is turned on before the flow is built. getCartId runs once, right away. zip
     * pairs the items of the two flows in order and stops at the end of the shorter one. The
     * function suspends until collection finishes.
     */
    suspend fun loadCartDetails() {
        onLoading(true)
        flowOf(prospectFactRepository.getCartId())
            .flatMapConcat(DeleteLineScreenViewModelGetCartDetailsClosure2(this))
            .zip(
                aemRepository.getSwitchContent().fetchDabResData(),
                DeleteLineScreenViewModelGetCartDetailsClosure3()
            )
            .catch(DeleteLineScreenViewModelGetCartDetailsClosure4(this))
            .onCompletion(DeleteLineScreenViewModelGetCartDetailsClosure5(this))
            .collect(CartDetailCollector(this))
    }

    fun onCancelClicked() {
        cancelClickAction()
    }

    @VisibleForTesting
    fun sendAnalyticsInfo() {
        analyticsSwitchingUseCase.analyticsRemoveLinePlanInfo(sku, dueToday, soc, productName, lineNumber)
        analyticsSwitchingUseCase.analyticsRemoveLinePromoInfo(sku, dueToday, soc, productName, lineNumber, promoName)
        // The match is exact and case-sensitive. Only "pSIM" adds the third event, and that event
        // leaves out productName.
        if (simIntent == "pSIM") {
            analyticsSwitchingUseCase.analyticsRemoveLinePSimInfo(sku, dueToday, soc, lineNumber, isNumberTransfer)
        }
    }

    fun onDeleteLine() {
        // The launched work is cancelled when viewModelScope is cleared.
        viewModelScope.launch(block = DeleteLineScreenViewModelOnDeleteLineClosure(this))
    }

    init {
        // launch returns at once, so the analytics call below does not wait for the load.
        viewModelScope.launch(Dispatchers.Main) {
            loadCartDetails()
        }
        analyticsSwitchingUseCase.analyticsRemoveLineFromPlan()
    }

    /**
     * Each default stands for a screen with nothing loaded yet.
     */
    data class DeleteScreenViewState(
        var aemContent: DeleteLineAEMContent? = null,
        var planAEMContent: PlanAEMContent? = null,
        var displayName: String = "",
        var totalPrice: String? = null,
        var linePrice: String? = null,
        var linePlanDetails: List<LinePlanDetail> = emptyList(),
        var numberOfLines: Int = 0,
        var descriptionTextList: List<String>? = emptyList(),
        var autoPayEnabled: Boolean = false,
    )
}
