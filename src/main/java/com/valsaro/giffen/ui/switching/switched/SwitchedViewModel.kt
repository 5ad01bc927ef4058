/*
 * Loads the order status and the post-switch content when the view model starts, then turns the
 * first order line's SIM type and porting details into the welcome text shown after a switch.
 * initSwitchedState pairs the stored order status request with the order id, queries the order
 * status, zips the result with the switch content and passes both to onSuccessOrderStatusHandle.
 * That handler writes switchedViewState and reports one analytics event. Loading is switched on
 * before the chain and off when it fails or completes. The other methods set the navigation flag,
 * forward analytics and survey clicks, and trim the survey label.
 */
package com.valsaro.giffen.ui.switching.switched

import org.koin.core.component.inject
import com.valsaro.giffen.data.meta.TmoMetaAnalyticsRepository
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.PostSwitchAEMContent
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.formatPhoneNumber
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * easySwitchSurveyAction is supplied by the creator and receives the survey URL, so opening it is
 * left to the caller.
 */
class SwitchedViewModel(
    private val aemRepository: AEMRepository,
    internal val dabRepository: DABRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val lineInfoRepository: LineInfoRepository,
    val esimRepository: EsimRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val easySwitchSurveyAction: (url: String) -> Unit
): BaseViewModel() {

    /**
     * Resolved lazily through Koin's inject delegate, so the lookup happens on first access rather
     * than at construction.
     */
    internal val tmoMetaAnalyticsRepository: TmoMetaAnalyticsRepository by inject()

    /**
     * Instance of current UI state represented by data class
     */
    var switchedViewState by mutableStateOf(SwitchedViewState())

    /**
     * Starts loading as soon as the view model is created; tests can call initSwitchedState again
     * because it is public.
     */
    init {
        initSwitchedState()
    }

    @VisibleForTesting
    fun initSwitchedState() {
        viewModelScope.launch {
            TmoLog.d("Giffen start initSwitchedState()")

            // Loading stays on until the catch or onCompletion below switches it off.
            onLoading(true)
            // zip emits only as many items as its shorter input, and flowOf holds one order id, so
            // at most one request pair goes on to the order status call. getOrderId is called
            // once, while this flowOf is built.
            lineInfoRepository.getOrderStatusRequest().zip(
                flowOf(
                    prospectFactRepository.getOrderId()
                )
            ) { orderStatusRequest, orderId ->
                Pair(orderStatusRequest, orderId)
            }.flatMapConcat {
                val (orderStatusRequest, orderId) = it
                // Both values are required for the order status call; if either is null, no
                // request is made.
                return@flatMapConcat if (orderId != null && orderStatusRequest != null) {
                    // The request pair is carried alongside the response, but the next
                    // flatMapConcat keeps only the response; it is then zipped with the switch
                    // content so both arrive in one collect.
                    flowOf(Pair(orderStatusRequest, orderId)).zip(dabRepository.orderStatus(orderId, orderStatusRequest).fetchDabResData()) { pair, orderStatusRsp ->
                        Pair(pair, orderStatusRsp)
                    }
                } else {
                    // Throwing here ends the flow: retryWhen returns false so nothing is retried,
                    // catch clears loading, and collect never runs, leaving the state at its
                    // defaults.
                    throw APIException(errorBody = "orderId and orderStatusRequest cannot be null")
                }

            }.retryWhen { _, _ -> false }
                .flatMapConcat { (_, orderStatusResponse) -> flowOf(orderStatusResponse) }
                .zip(aemRepository.getSwitchContent().fetchDabResData(),::Pair)
                .catch { onLoading(false) }
                .onCompletion { onLoading(false) }
                .collect { (orderStatusResponse, aemContent) ->
                    switchedViewState = switchedViewState.copy(aemContent = aemContent.postSwitchWelcomePage)
                    // The AEM content is stored first, so the text written by the handler sits
                    // beside the content it came from.
                    onSuccessOrderStatusHandle(orderStatusResponse, aemContent.postSwitchWelcomePage)
                }
        }
    }

    /**
     * The fields are var, but updates go through copy so that assigning a new instance to the
     * mutableStateOf property triggers recomposition; mutating a field in place would not.
     */
    data class SwitchedViewState(
        val aemContent: PostSwitchAEMContent? = null,
        var onNavigateToBackHome: Boolean = false,
        var switchedContentText: String = "",
        var bottomSheetEnable: Boolean = false,
    )

    /**
     * Navigate to Home screen
     */
    fun navigateToBackHome() {
        /**
         * The UI reads this flag to leave the screen.
         */
        switchedViewState = switchedViewState.copy(onNavigateToBackHome = true)
    }

    fun multilineSwitchingFaq() {
        analyticsSwitchingUseCase.multilineSwitchingFaq()
    }

    fun onEasySwitchSurveyAction() {
        // The callback receives whatever URL getEasySwitchSurveyUrl returns at click time.
        easySwitchSurveyAction(getEasySwitchSurveyUrl())
    }

    @VisibleForTesting
    fun onSuccessOrderStatusHandle(
        orderStatusResponse: OrderStatusResponse,
        aemContent: PostSwitchAEMContent
    ) {
        TmoLog.d("Giffen onOrderStatusHandle: $orderStatusResponse")
        // Only the line count and the first line decide the case, even for multi-line orders.
        val onlyOneLine = orderStatusResponse.orderLines.size == 1
        // An empty orderLines list makes first() throw NoSuchElementException.
        val firstLine = orderStatusResponse.orderLines.first()
        val isEsim = firstLine.simType.equals("eSIM", true)
        val isPsim = firstLine.simType.equals("pSIM", true)
        val canReportPortingProgress = firstLine.portIn != null
        val phoneNumber = firstLine.phoneNumber

        // The first matching branch wins. A line with both portIn and a phone number gets the
        // porting text, not the number text. A SIM type other than eSIM or pSIM, or an eSIM
        // without portIn or a phone number, matches nothing and leaves the state and analytics
        // untouched. Example: three lines with a pSIM first line gives subtitle, a blank line,
        // pSimInfoText with the order id filled in, and bottomSheetEnable true.
        when {
            //  EsimFullySwitched_NumberPortInProgress
            isEsim && onlyOneLine && canReportPortingProgress -> {
                switchedViewState =
                    switchedViewState.copy(
                        switchedContentText = aemContent.subTitle + "\n\n" +
                            aemContent.portInStatusInfo
                    )
                analyticsSwitchingUseCase.esimFullySwitchedNumberPortInProgress()
            }
            //  ESimFullySwitched_NumberPortComplete
            isEsim && onlyOneLine && phoneNumber != null -> {
                switchedViewState =
                    switchedViewState.copy(
                        switchedContentText = aemContent.subTitle + "\n\n" +
                            aemContent.newNumberInfo.aemReplaceFirst(formatPhoneNumber(phoneNumber))
                    )
                analyticsSwitchingUseCase.esimFullySwitchedNumberPortComplete()
            }
            //  MultilineEsimFullySwitched_NumberJustPorted
            isEsim && !onlyOneLine && canReportPortingProgress -> {
                // Multi-line branches also enable the bottom sheet.
                switchedViewState =
                    switchedViewState.copy(
                        switchedContentText = aemContent.subTitle + "\n\n" +
                            aemContent.portInStatusInfo,
                        bottomSheetEnable = true
                    )
                analyticsSwitchingUseCase.multilineEsimFullySwitchedNumberPortInProgress()
            }
            //  MultilineEsimFullySwitched_NumberAlsoPorted
            isEsim && !onlyOneLine && phoneNumber != null -> {
                switchedViewState =
                    switchedViewState.copy(
                        switchedContentText = aemContent.subTitle + "\n\n" +
                            aemContent.newNumberInfo02.aemReplaceFirst(formatPhoneNumber(phoneNumber)),
                        bottomSheetEnable = true
                    )
                analyticsSwitchingUseCase.multilineEsimFullyPortedNumberPortComplete()
            }
            //  PSimFullySwitched
            isPsim && onlyOneLine -> {
                switchedViewState =
                    switchedViewState.copy(
                        switchedContentText = aemContent.subTitle + "\n\n" +
                            aemContent.pSimInfoText.aemReplaceFirst(orderStatusResponse.orderId)
                    )

                analyticsSwitchingUseCase.psimFullySwitched()
            }
            //  PSimMultilineFullySwitched
            isPsim && !onlyOneLine -> {
                switchedViewState =
                    switchedViewState.copy(
                        switchedContentText = aemContent.subTitle + "\n\n" +
                            aemContent.pSimInfoText.aemReplaceFirst(orderStatusResponse.orderId),
                        bottomSheetEnable = true
                    )
                analyticsSwitchingUseCase.psimMultilineFullySwitched()
            }
        }
    }

    /**
     * Finishing the flow leads to the same home navigation as the back action.
     */
    fun onSwitchedDoneAction() {
        navigateToBackHome()
    }

    // Removes the link text from the label when it is present, otherwise returns the label
    fun surveyLabelText(surveyLabelText: String, surveyLinkText: String) =
        if (surveyLabelText.contains(surveyLinkText)) {
            // replace removes every occurrence, not just the first: label "Take the survey here",
            // link "here" gives "Take the survey ".
            surveyLabelText.replace(surveyLinkText, "")
        } else {
            surveyLabelText
        }
}
