/*
 * Loads what the AutoPay landing overlay shows and routes the user to opt in or opt out.
 * Construction logs two analytics events and then starts one load. That load combines the switch
 * content, the default discount and the terms into LandingViewState, which Compose observes. A
 * loader shows while the load runs, and a full-screen error shows if it fails. The opt-in route
 * picks its status string from the line's post-policy flag.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AutoPayLandingViewModel(
  private val aemRepository: AEMRepository,
  private val lineInfoRepository: LineInfoRepository,
  private val navigateToSelectPaymentMethodScreen: (autoPayStatus: String) -> Unit,
  private val navigateToAutoPayDetailsScreen: (autoPayStatus: String) -> Unit,
  analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
) : BaseViewModel("About AutoPay Overlay") {

  /**
   * Compose only sees assignments to value, so change the view state through copy and
   * reassignment, not by setting its var fields.
   */
  private val landingState = mutableStateOf(LandingViewState())
  var landingViewState: LandingViewState
    get() = landingState.value
    set(value) {
      landingState.value = value
    }

  data class LandingViewState(
    var aemContent: PaymentAEMContent? = null,
    var defaultAutoPayDiscount: Int = 0,
    var aemAutopayTerms: Term? = null,
    var inThePostPolicyPeriod: Boolean = false,
  )

  init {
    analyticsSwitchingUseCase.autoPayPageLanding()
    analyticsSwitchingUseCase.aboutAutopayOverlay()
    preprocessAutoPayLandingPage()
  }

  private fun preprocessAutoPayLandingPage() {
    viewModelScope.launch {

      // combine emits only after all three sources have emitted once. The discount is read a
      // single time and wrapped in flowOf, so later changes to it never reach the state.
      combine(
        aemRepository.getSwitchContent().fetchDabResData(),
        flowOf(lineInfoRepository.getDefaultAutopayDiscount()),
        aemRepository.getTerms().fetchDabResData()
      ) { switchContent, defaultAutopayDiscount, terms ->
        Triple(switchContent, defaultAutopayDiscount, terms)
      }.catch { error ->
        TmoLog.e("Giffen Error=${error.message}")
        // Because catch absorbs the error, the flow completes normally and onCompletion still
        // clears the loader.
        onFullScreenErrorPage(false, error)
      }.onStart {
        onLoading(true)
      }.onCompletion {
        onLoading(false)
      }.collect { (switchContent, defaultAutopayDiscount, terms) ->
        landingViewState = landingViewState.copy(
          aemContent = switchContent.paymentInfoPage,
          defaultAutoPayDiscount = defaultAutopayDiscount,
          aemAutopayTerms = terms.autoPayTerms,
          inThePostPolicyPeriod = lineInfoRepository.getInThePostPolicyPeriod
        )
      }
    }
  }

  fun navigateToAutoPayOptIn() {
    // The flag is read from the repository, not from landingViewState, so this branch does not
    // wait on the load.
    if (lineInfoRepository.getInThePostPolicyPeriod) {
      navigateToSelectPaymentMethodScreen("AUTOPAY_OPTIN_CHECK")
    } else {
      navigateToSelectPaymentMethodScreen("AUTOPAY_OPTIN_UNCHECK")
    }
  }

  fun navigateToAutoPayOptOut() {
    navigateToAutoPayDetailsScreen("AUTOPAY_OPTOUT")
  }
}
