/*
 * ViewModel for an autopay details screen whose text, analytics event and button routing all
 * depend on the AutoPayDetailsMode passed in. Creating it logs a mode-specific screen view and
 * launches a coroutine in viewModelScope to load details. Loaded data reaches the UI through the
 * Compose-backed autoPayDetailsState. updateAutoPayContent fills its text from paymentAEMContent,
 * and processEligiblePlan fills its plan and pricing fields while saving them to
 * paymentInfoRepository. onContinue and onLinkButton then call the injected navigation lambdas,
 * and the opt-out path also depends on hasDepositDue, which processEligiblePlan sets.
 */
package com.valsaro.giffen.ui.switching.autopay

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.core.aem.model.switch.PlanAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.payment.PaymentDiscount
import com.valsaro.giffen.core.payment.PaymentDiscountEligibilityRequest
import com.valsaro.giffen.core.payment.PaymentDiscountEligibilityResponse
import com.valsaro.giffen.core.payment.PaymentInfo
import com.valsaro.giffen.core.plan.dto.EligiblePlan
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.DPSRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode.AUTOPAY_CREDIT_INFO
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode.AUTOPAY_DEBIT_INFO
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode.AUTOPAY_OPTIN_CHECK
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK_INFO
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode.AUTOPAY_OPTOUT
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode.AUTOPAY_OPTOUT_PAYMENT
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class AutoPayDetailsViewModel(
    private val useCase: AnalyticsSwitchingUseCase,
    internal val autoPayDetailsMode: AutoPayDetailsMode,
    internal val aemRepository: AEMRepository,
    internal val dabRepository: DABRepository,
    private val dpsRepository: DPSRepository,
    private val prospectFactRepository: ProspectFactRepository,
    internal val lineInfoRepository: LineInfoRepository,
    internal val paymentInfoRepository: PaymentInfoRepository,
    internal val navigateToPaymentAndBillingAction: (
        from: String
    ) -> Unit,
    val navigateToSelectPaymentMethodAction: (
        from: String
    ) -> Unit,
    val navigateToCreatePin: () -> Unit,
    val navigateBack: () -> Unit,
    val navigateToHub: () -> Unit
) :
    BaseViewModel() {

    /**
     * Held in Compose state, so each reassignment recomposes readers. Every update in this class
     * replaces the whole object with copy() and never mutates it in place.
     */
    var autoPayDetailsState: AutoPayDetailsState by mutableStateOf(value = AutoPayDetailsState())
    var planAEMContent: PlanAEMContent? by mutableStateOf(value = null)
    /**
     * A plain field, not Compose state, so setting it does not recompose anything by itself.
     * updateAutoPayContent reads it, and any field still null when that runs becomes an empty
     * string.
     */
    var paymentAEMContent: PaymentAEMContent? = null
    /**
     * Written only by processEligiblePlan and read only by onContinue in AUTOPAY_OPTOUT mode. It
     * stays false until a plan matches and the cart has a positive pay-now amount.
     */
    private var hasDepositDue = false

    /**
     * The analytics event is sent before the load is launched. Both run once per ViewModel
     * instance.
     */
    init {
        trackScreenView()
        fetchAutoDetailsInfo()
    }

    @VisibleForTesting
    fun fetchAutoDetailsInfo() {
        // Work launched in viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = AutoPayDetailsViewModelFetchAutoDetailsInfoClosure(this))
    }

    private fun trackScreenView() {
        // AUTOPAY_OPTIN_CHECK and AUTOPAY_CREDIT_INFO share one event. The three enabled or
        // unchecked modes share another. Any mode not listed sends nothing.
        when (autoPayDetailsMode) {
            AUTOPAY_OPTOUT, AUTOPAY_OPTOUT_PAYMENT -> {
                useCase.autoPayOptOut()
            }

            AUTOPAY_CREDIT_INFO, AUTOPAY_OPTIN_CHECK -> {
                useCase.autoPayIneligibleDiscountSummary()
            }

            AUTOPAY_DEBIT_INFO, AUTOPAY_OPTIN_UNCHECK_INFO, AUTOPAY_OPTIN_UNCHECK -> {
                useCase.autoPayDiscountSummary()
            }

            else -> {}
        }
    }

    /**
     * Yields a single response that comes from one of three places. For example, if verification
     * is not needed, the result is PaymentDiscount("N", "Y") with no network call. If verification
     * is needed and a card number is stored, the result comes from the DPS eligibility call. If
     * verification is needed but there is no card number, the inner let yields null, so the elvis
     * fallback gives PaymentDiscount("N", "N").
     */
    internal fun fetchDiscountEligibility(): Flow<PaymentDiscountEligibilityResponse> {

        TmoLog.d(
            "AutoPay OPTIN Check need to very payment method=${paymentInfoRepository.getNeedToVerifyPaymentMethodForAutoPayDiscount}"
        )
        return paymentInfoRepository.getNeedToVerifyPaymentMethodForAutoPayDiscount.let {
            if (it) {
                paymentInfoRepository.getPaymentMethods?.paymentCardInfo?.cardNumber?.let { cardNumber ->
                    // Only the last digits of the card number are logged
                    TmoLog.d(
                        "DPS eligibility check card Number=****${cardNumber.takeLast(4)} "
                    )
                    // fetchDabResData turns the repository result into the flow returned to the
                    // caller. Its handling of errors belongs to that extension.
                    dpsRepository.discountEligibility(
                        buildEligibilityRequest(
                            cardNumber
                        )
                    ).fetchDabResData()
                }
            } else flowOf(
                value = PaymentDiscountEligibilityResponse(
                    payment = PaymentInfo(
                        paymentDiscount = PaymentDiscount("N", "Y")
                    )
                )
            )
        } ?: flowOf(
            value = PaymentDiscountEligibilityResponse(
                payment = PaymentInfo(
                    paymentDiscount = PaymentDiscount("N", "N")
                )
            )
        )
    }

    private fun buildEligibilityRequest(cardNumber: String) =
        PaymentDiscountEligibilityRequest.getRequest(cardNumber)

    /**
     * Each side flow comes from flowOf with one value, and zip stops at its shortest input, so the
     * chain emits at most one combined item. Both repository getters run eagerly while the chain
     * is being built, before collection starts.
     */
    internal suspend fun fetchAutoPayDetailsInfoFromLocal() {
        aemRepository.getSwitchContent().fetchDabResData()
            .zip(
                flowOf(lineInfoRepository.getPlanLinesInfo()),
                AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromLocalClosure2()
            ).zip(
                flowOf(value = lineInfoRepository.getDefaultAutopayDiscount()),
                AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromLocalClosure3()
            ).catch(
                AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromLocalClosure4(this)
            ).onCompletion(
                AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromLocalClosure5(this)
            ).collect(PlanAndLinesCollector(this))
    }

    /**
     * A missing cart id throws at once, before the flow exists. That means the catch operator
     * below cannot handle it, and the APIException reaches the coroutine that called this
     * function. The two flatMapConcat stages run in sequence, and each inner flow finishes before
     * the next upstream value is taken.
     */
    suspend fun fetchAutoPayDetailsInfoFromServer() {
        (prospectFactRepository.getCartId() ?: throw APIException(0, "No cart Id")).let { flowOf(it) }
            .flatMapConcat(AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure3(this))
            .flatMapConcat(AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4(this))
            .catch(AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure5(this))
            .onCompletion(AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure6(this))
            .collect(CartDetailsCollector(this))
    }

    /**
     * The discount placeholder is filled by aemReplaceFirst. In most modes the value gets a dollar
     * sign, so "10" becomes "$10". AUTOPAY_OPTIN_UNCHECK_INFO passes the raw value to its V2
     * subtitle instead. Modes without a branch, such as AUTOPAY_OPTOUT_PAYMENT, throw
     * APIException.
     */
    internal fun updateAutoPayContent(defaultDiscount: String) {
        autoPayDetailsState = when (autoPayDetailsMode) {
            AUTOPAY_OPTIN_CHECK -> {
                autoPayDetailsState.copy(
                    title = paymentAEMContent?.notEligibleFlowTitle ?: "",
                    description = (paymentAEMContent?.notEligibleFlowSubtitle ?: "").aemReplaceFirst(
                        "$$defaultDiscount"
                    ),
                    buttonText = paymentAEMContent?.notEligibleFlowPrimaryButtonText
                        ?: "",
                    linkButtonText = paymentAEMContent?.notEligibleFlowSecondaryButtonText
                        ?: ""
                )
            }
            AUTOPAY_CREDIT_INFO -> {
                autoPayDetailsState.copy(
                    title = paymentAEMContent?.notEligibleChangeTitle
                        ?: "",
                    description = (paymentAEMContent?.notEligibleChangeSubtitle ?: "")
                        .aemReplaceFirst("$$defaultDiscount"),
                    buttonText = paymentAEMContent?.notEligibleChangePrimaryButtonText
                        ?: "",
                    linkButtonText = paymentAEMContent?.notEligibleChangeSecondaryButtonText
                        ?: ""
                )
            }
            AUTOPAY_OPTOUT -> {
                autoPayDetailsState.copy(
                    title = paymentAEMContent?.optOutAutoPayTitle
                        ?: "",
                    description = (paymentAEMContent?.optOutAutoPaySubtitle ?: "")
                        .aemReplaceFirst("$$defaultDiscount"),
                    buttonText = paymentAEMContent?.optOutAutoPayPrimaryButtonText
                        ?: "",
                    linkButtonText = paymentAEMContent?.optOutAutoPaySecondaryButtonText
                        ?: ""
                )
            }
            // Both modes use the same enabled-state text. A null linkButtonText leaves the
            // secondary button with no label.
            AUTOPAY_DEBIT_INFO, AUTOPAY_OPTIN_UNCHECK -> {
                autoPayDetailsState.copy(
                    title = paymentAEMContent?.autoPayEnabledTitle ?: "",
                    description = (paymentAEMContent?.autoPayEnabledSubtitle ?: "")
                        .aemReplaceFirst("$$defaultDiscount"),
                    buttonText = paymentAEMContent?.autoPayEnabledPrimaryButtonText
                        ?: "",
                    linkButtonText = null
                )
            }
            AUTOPAY_OPTIN_UNCHECK_INFO -> {
                autoPayDetailsState.copy(
                    title = paymentAEMContent?.autoPayEnabledTitle ?: "",
                    description = (paymentAEMContent?.autoPayEnabledSubtitleV2 ?: "")
                        .aemReplaceFirst(defaultDiscount),
                    buttonText = paymentAEMContent?.autoPayEnabledPrimaryButtonText
                        ?: "",
                    linkButtonText = null
                )
            }
            else -> throw APIException(0, "This is not supported")
        }
    }

    /**
     * The opt-out path depends on data already loaded: if it runs before processEligiblePlan has
     * seen a deposit, it goes to the PIN or hub branch. Modes not listed do nothing on continue.
     */
    fun onContinue() {
        when (autoPayDetailsMode) {
            AUTOPAY_OPTOUT -> {
                if (hasDepositDue) {
                    navigateToSelectPaymentMethodAction("AUTOPAY_OPTOUT_PAYMENT")
                } else when (paymentInfoRepository.getTmoPinCreated) {
                    true -> {
                        navigateToHub()
                    }
                    false -> {
                        navigateToCreatePin()
                    }
                }
            }
            AUTOPAY_CREDIT_INFO -> {
                when (paymentInfoRepository.getTmoPinCreated) {
                    true -> {
                        navigateToHub()
                    }
                    false -> {
                        navigateToCreatePin()
                    }
                }
            }

            AUTOPAY_OPTIN_CHECK, AUTOPAY_DEBIT_INFO, AUTOPAY_OPTIN_UNCHECK_INFO -> {
                navigateBack()
            }
            else -> {}
        }
    }

    /**
     * The strings passed are the mode names that the next screen is opened with.
     * AUTOPAY_DEBIT_INFO and AUTOPAY_OPTOUT_PAYMENT have no link action.
     */
    fun onLinkButton() {
        when (autoPayDetailsMode) {
            AUTOPAY_OPTIN_CHECK -> {
                navigateToPaymentAndBillingAction(
                    "AUTOPAY_CREDIT_INFO"
                )
            }
            AUTOPAY_OPTOUT, AUTOPAY_OPTIN_UNCHECK_INFO -> {
                navigateBack()
            }
            AUTOPAY_CREDIT_INFO -> {
                navigateToSelectPaymentMethodAction("AUTOPAY_OPTIN_CHECK")
            }
            AUTOPAY_OPTIN_UNCHECK -> {
                navigateToSelectPaymentMethodAction("AUTOPAY_OPTIN_UNCHECK")
            }
            else -> {}
        }
    }

    /**
     * First keeps the plan families whose segment equals the plan's discount name, ignoring case.
     * It then flattens their plans and takes the first one whose offerFamilyId equals the stored
     * planFamilyId. If nothing matches, state, stored values and hasDepositDue are all left
     * unchanged.
     */
    fun processEligiblePlan(
        planLinesInfo: PlanLinesInfo?,
        planResDto: PlansResponseDto,
        cartDetailResponse: CartDetailResponse?
    ) {
        var eligiblePlan: EligiblePlan?

        val eligiblePlansFamilyListBySegment =
            planResDto.eligiblePlansFamilies.filter { eligiblePlans ->
                eligiblePlans.segment.equals(
                    planLinesInfo?.planDetail?.planDiscountName,
                    ignoreCase = true
                )
            }

        val eligiblePlansBySegment = mutableListOf<EligiblePlan>()

        eligiblePlansFamilyListBySegment.forEach {
            eligiblePlansBySegment.addAll(it.eligiblePlans)
        }

        eligiblePlan =
            eligiblePlansBySegment.firstOrNull {
                it.offerFamilyId == planLinesInfo?.planDetail?.planFamilyId
            }

        TmoLog.d("AutoPayDetails selected eligible Plan=${eligiblePlan}")

        // Missing cart prices default to 0.0. For example, with autoPaySelected null and no
        // discount details, hasAutoPayDiscount becomes true. With autoPaySelected false, it is
        // false whatever the details say.
        eligiblePlan?.let { selectedPlan ->
            autoPayDetailsState = autoPayDetailsState.copy(
                numberOfLines = planLinesInfo?.lines?.size ?: 0,
                selectedPlan = selectedPlan,
                adjustedMonthlyPrice =
                cartDetailResponse?.quoteShoppingCart?.cart?.pricing?.total?.monthlyPrice?.salePrice?.amount
                    ?: 0.0f,
                // Without auto pay selected in the cart no discount is shown
                hasAutoPayDiscount =
                if (cartDetailResponse?.autoPaySelected == false) {
                    false
                } else {
                    cartDetailResponse?.autoPayDiscountDetails?.paymentMethodSupportsAutoPayDiscount ?: true
                },
                inThePostPolicyPeriod =
                lineInfoRepository.getInThePostPolicyPeriod
            )

            paymentInfoRepository.saveSelectedPlan(
                selectedPlan
            )

            // Reads back from the state just copied, so the stored totals always equal what the
            // screen shows.
            paymentInfoRepository.saveMonthlyTotal(autoPayDetailsState.adjustedMonthlyPrice)
            paymentInfoRepository.saveHasAutoPayDiscount(autoPayDetailsState.hasAutoPayDiscount)
            paymentInfoRepository.saveDepositDue(
                cartDetailResponse?.quoteShoppingCart?.cart?.pricing?.total?.payNowPrice?.salePrice?.amount
                    ?: 0.0f
            )
            // Uses the same pay-now amount that was just saved. For example, 25.0 makes it true,
            // while a missing amount becomes 0.0 and makes it false.
            hasDepositDue =
                (cartDetailResponse?.quoteShoppingCart?.cart?.pricing?.total?.payNowPrice?.salePrice?.amount
                    ?: 0.0f) > 0
        }
    }
}
