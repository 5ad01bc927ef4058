/*
 * Holds the state for the secondary-line device compatibility screen. It loads switch content when
 * it is created, and checks whether the device supports eSIM when asked. At construction, init
 * runs loadAEM, which fetches content only when orderStatusResponseStr is non-null and otherwise
 * shows a full-screen error. checkESIMCompatible either invokes the navigation callback or shows a
 * full-screen error page. That error page is built from the physical-SIM error content held in the
 * view state, so the content should be loaded before the check runs.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.SecondaryLineActivationAEMContent
import com.valsaro.giffen.core.aem.model.switch.TransferFAQAEMContent
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Check device compatibility(ESIM)
 */
class SecondaryLineCompatibilityViewModel(
    private val esimRepository: EsimRepository,
    internal val json: Json,
    private val aemRepository: AEMRepository,
    internal val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val navigateToSecondaryLineActivateAction:()->Unit,
    internal val orderStatusResponseStr: String?,
    val invitationCode: String?,

    ) : BaseViewModel("Check Compatibility - New Number") {
    /**
     * Compose tracks assignments to this holder's value, not changes to the fields of the state
     * object, so updates must swap in a whole new state through
     * setSecondaryLineCompatibilityViewState.
     */
    private val viewState = mutableStateOf(SecondaryLineCompatibilityViewState())
    var isSecondaryLinePortIn: Boolean = false
    val secondaryLineCompatibilityViewState: SecondaryLineCompatibilityViewState
        get() = viewState.value

    /**
     * Starts with empty strings and null content, so until content arrives any text taken from it
     * comes out as null or as an empty string.
     */
    data class SecondaryLineCompatibilityViewState(
        var pageTitle: String = "",
        var pageSubTitle: String = "",
        var linkText: String = "",
        var buttonText: String = "",
        var secondaryLineActivateAemContent: SecondaryLineActivationAEMContent? = null,
        var transferFAQAemContent: TransferFAQAEMContent? = null
    )

    /**
     * Loading starts at construction, so every instance fetches content at once without waiting
     * for the UI.
     */
    init {
        loadAEM()
    }

    fun analyticsTransferFAQ() {
        analyticsSwitchingUseCase.transferFAQOverlay()
    }

    /**
     * Collects on the main dispatcher because a result can invoke navigation or change the error
     * page.
     */
    fun checkESIMCompatible() {
        TmoLog.i("Giffen checkESIMCompatible()")
        viewModelScope.launch(Dispatchers.Main) {
            esimRepository.isESimCompatible()
                .catch {
                    TmoLog.e("Giffen checkDeviceCompatibility() error: $it")
                    analyticsSwitchingUseCase.compatibilityCheckErrors(
                        (it as? APIException)?.dabError?.systemMessage ?: ""
                    )
                    onFullScreenErrorPage(throwable = it)
                }
                .collect {
                    // Runs once for each value the flow emits, so each true invokes the navigation
                    // callback again.
                    if (it) {
                        navigateToSecondaryLineActivateAction.invoke()
                    } else {
                        // For example, if no content has loaded yet, analytics receives "" and the
                        // DabError below has a null title, description and button text.
                        analyticsSwitchingUseCase.compatibilityCheckErrors(
                            secondaryLineCompatibilityViewState.secondaryLineActivateAemContent?.secondaryLinePSimError?.subTitle
                                ?: ""
                        )
                        // Builds a single call to action whose action is "home" and whose title is
                        // the button text of the physical-SIM error.
                        val dabError = DabError(
                            title = secondaryLineCompatibilityViewState.secondaryLineActivateAemContent?.secondaryLinePSimError?.title,
                            desc = secondaryLineCompatibilityViewState.secondaryLineActivateAemContent?.secondaryLinePSimError?.subTitle,
                            cta = listOf(
                                ErrorCTA(
                                    title = secondaryLineCompatibilityViewState.secondaryLineActivateAemContent?.secondaryLinePSimError?.buttonText,
                                    action = "home"
                                )
                            )
                        )
                        onFullScreenErrorPage(
                            throwable = APIException(dabError = dabError)
                        )
                    }
                }
        }
    }

    fun loadAEM() {
        viewModelScope.launch {
            // The non-null order status string only decides whether to load. The value itself is
            // not passed into the flow chain, which wires catch, start, completion and collect
            // handlers that each receive this view model.
            orderStatusResponseStr?.let {
                SecondaryLineCompatibilityViewModelLoadAEMInvokeSuspendInlinedMapClosure1x1(
                    aemRepository.getSwitchContent().fetchDabResData(),
                    this@SecondaryLineCompatibilityViewModel
                ).catch(
                    SecondaryLineCompatibilityViewModelLoadAEMClosure1x2(this@SecondaryLineCompatibilityViewModel)
                ).onStart(
                    SecondaryLineCompatibilityViewModelLoadAEMClosure1x3(this@SecondaryLineCompatibilityViewModel)
                ).onCompletion(
                    SecondaryLineCompatibilityViewModelLoadAEMClosure1x4(this@SecondaryLineCompatibilityViewModel)
                ).collect(
                    CompatibilityStateUpdater(this@SecondaryLineCompatibilityViewModel)
                )
            } ?: run {
                // No order status, so the error page is shown with no throwable.
                TmoLog.e("Error: orderStatusResponseStr is null!")
                onFullScreenErrorPage()
            }
        }
    }


    fun setSecondaryLineCompatibilityViewState(viewState: SecondaryLineCompatibilityViewState) {
        this.viewState.value = viewState
    }

}
