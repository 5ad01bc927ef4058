/*
 * Drives the credit-check result screen: when the status is SUCCESS it loads AEM text for the
 * deposit and no-deposit pages, then the cart id, then the cart details and events history for
 * that cart, handing each pair to CartDetailsCollector. Screen state lives in a Compose-observable
 * IdentityCheckStatusState that this flow and onSubmit replace through copy calls. onSubmit holds
 * the user on the deposit view once before the auto-pay navigation callback runs. Analytics and
 * home navigation are separate actions the screen triggers.
 */
package com.valsaro.giffen.ui.switching.account.identity

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusDepositAEMContent
import com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusNoDepositAEMContent
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.mytmobile.home.HomeActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class CreditCheckStatusViewModel(
    private val json: Json,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val aemRepository: AEMRepository,
    private val dabRepository: DABRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val lineInfoRepository: LineInfoRepository,
    internal val paymentInfoRepository: PaymentInfoRepository,
    private val navigateToAutoPayAction: () -> Unit,
    val creditCheckStatus: String
) : BaseViewModel() {

    /**
     * Compose mutable state, so each whole-object replacement via copy triggers recomposition;
     * writes are limited to the module by the internal setter.
     */
    var identityCheckStatusState: IdentityCheckStatusState by mutableStateOf(IdentityCheckStatusState())
        internal set

    /**
     * Both AEM fields stay null until the first step of retrieveCartDetails runs, so readers must
     * handle null while loading or after a failed fetch.
     */
    var aemDepositContent: CreditCheckStatusDepositAEMContent? = null
    var aemNoDepositAEMContent: CreditCheckStatusNoDepositAEMContent? = null

    var autopaySelected: Boolean = false
    var autopayDiscount: Int = 0

    /**
     * Deposit-due sends two analytics events, no-deposit sends one, and each case passes its own
     * message to evaluatePririmex.
     */
    fun analyticsSwitchingCreditCheck(needDeposit: Boolean = false) {
        val evaluateMessage: String
        if (needDeposit) {
            analyticsSwitchingUseCase.creditCheckSuccessDeposit()
            analyticsSwitchingUseCase.creditDepositRequired()
            evaluateMessage = "Credit Check Success - Deposit Due"
        } else {
            analyticsSwitchingUseCase.creditCheckSuccessNoDeposit()
            evaluateMessage = "Credit Check Success - No Deposit Due"
        }
        evaluatePririmex(evaluateMessage)
    }

    fun navigateToTmobileHome(context: Context) {
        val intent = Intent(context, HomeActivity::class.java)
        // With SINGLE_TOP, an existing HomeActivity at the top of the stack is reused rather than
        // stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    fun onSubmit() {
        // A due deposit is shown once before moving on to auto pay
        if (identityCheckStatusState.depositDue > 0.0 && !identityCheckStatusState.showDeposit) {
            // Example: depositDue 150.0 with showDeposit false only reveals the deposit; the next
            // submit sees showDeposit true and navigates. With depositDue 0.0 the first submit
            // navigates.
            identityCheckStatusState = identityCheckStatusState.copy(showDeposit = true)
        } else {
            navigateToAutoPayAction.invoke()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun retrieveCartDetails() {
        // Only a SUCCESS status starts the network chain; any other status just clears the loading
        // flag below.
        if (creditCheckStatus.let { CreditCheckStatus.valueOf(it) } == CreditCheckStatus.SUCCESS) {
            viewModelScope.launch {
                aemRepository.getSwitchContent().fetchDabResData()
                    .map { switchContent ->
                        aemDepositContent = switchContent.creditReviewInfoPage
                        // This map returns Unit, so the next step ignores the value and only uses
                        // the emission as a signal to read the cart id.
                        aemNoDepositAEMContent = switchContent.creditReviewSuccessPage
                    }
                    .flatMapConcat { flowOf(prospectFactRepository.getCartId()) }
                    .flatMapConcat { cartId ->
                        if (cartId != null) {
                            // zip pairs the cart detail and events history emissions one by one
                            // for the same cart id, and ends when either flow ends.
                            dabRepository.getCartDetail(cartId).fetchDabResData()
                                .zip(dabRepository.eventsHistory(cartId).fetchDabResData()) { cartResponse, eventsResponse ->
                                    Pair(cartResponse, eventsResponse)
                                }
                        } else {
                            // Throwing inside the flow sends control to catch below, which shows
                            // the full-screen error page instead of collecting.
                            throw APIException(0, "No cart Id")
                        }
                    }.catch { e ->
                        onFullScreenErrorPage(throwable = e)
                    }.onCompletion {
                        // onCompletion runs after success, a caught error or cancellation, so the
                        // loading flag is cleared on every path.
                        identityCheckStatusState = identityCheckStatusState.copy(isLoading = false)
                    }.collect(CartDetailsCollector(this@CreditCheckStatusViewModel))
            }
        } else {
            identityCheckStatusState = identityCheckStatusState.copy(isLoading = false)
        }
    }
}
