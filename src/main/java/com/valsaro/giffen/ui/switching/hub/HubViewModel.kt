/*
 * Loads the hub's content and the stored plan, line, profile and payment data into Compose state,
 * works out from that data which of the four setup steps are done, and turns the result into the
 * step cards the hub screen draws. Within loadHub, completedSteps is filled before buildStepCards
 * reads it, and buildStepCards runs again on each expand tap so the cards follow expandedStep.
 * startStep reads lineItemStateList and personalInfoCardContentState, so it routes as intended
 * only after a load has set them. onMainCtaClick reuses the built cards: until every card is
 * started it opens the one marked next, and after that it hands off to SIM setup.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.HubAEMContent
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.FingerPrintRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.ui.switching.hub.line.LineItemState
import com.valsaro.giffen.ui.switching.hub.payment.PaymentCardContentState
import com.valsaro.giffen.ui.switching.hub.personalinfo.PersonalInfoCardContentState
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The switching hub: the plan card and one step card per setup step (lines, personal info,
 * payment, security PIN). Each step opens its own screen through the callbacks the switching
 * graph passes; once every step is done the hub goes on to the SIM (eSIM activation or the
 * switched page).
 */
class HubViewModel(
    private val json: Json,
    private val dabRepository: DABRepository,
    private val prospectFactRepository: ProspectFactRepository,
    private val lineInfoRepository: LineInfoRepository,
    private val paymentInfoRepository: PaymentInfoRepository,
    private val esimRepository: EsimRepository,
    private val fingerPrintRepository: FingerPrintRepository,
    private val aemRepository: AEMRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val notificationWorkerRepository: NotificationWorkerRepository,
    private val onPrimaryLineInfo: (String) -> Unit,
    private val onSecondaryLines: (String) -> Unit,
    private val onContactInfo: () -> Unit,
    private val onAddressInfo: (Boolean, Boolean) -> Unit,
    private val onChoosePlans: (String) -> Unit,
    private val onAutoPayLandingScreen: () -> Unit,
    private val onTmoPinScreen: () -> Unit,
    private val onSimSwitched: () -> Unit,
    private val onActivateESimLine: () -> Unit,
) : BaseViewModel() {

    /** The plan card: plan name, monthly price, whether tax is included, auto pay saving, edit. */
    data class PlanCardState(
        val planName: String = "",
        val monthlyPrice: Float = 0f,
        val taxIncluded: Boolean = false,
        val autoPaySaving: Float = 0f,
        val onEditAction: () -> Unit = {},
    )

    /**
     * Stays null until the first load succeeds; while it is null, every step title and button text
     * built by buildStepCards is an empty string.
     */
    var hubAEMContent: HubAEMContent? by mutableStateOf(null)
        private set
    /**
     * Null when the repository holds no plan lines info, so a hub with no plan data shows no plan
     * card.
     */
    var planCardState: PlanCardState? by mutableStateOf(null)
        private set
    /**
     * One entry per stored line, in stored order; empty when there is no plan lines info, and then
     * the LINES step cannot open any screen.
     */
    var lineItemStateList: List<LineItemState> by mutableStateOf(emptyList())
        private set
    var personalInfoCardContentState by mutableStateOf(PersonalInfoCardContentState())
        private set
    var paymentCardContentState by mutableStateOf(PaymentCardContentState())
        private set
    /**
     * Empty until buildStepCards first runs, and allStepsCompleted is false while it is empty.
     */
    var hubStepCardStateList: List<HubStepCardState> by mutableStateOf(emptyList())
        private set
    /** 1 to 5: the step the progress bar shows (one past the steps done). */
    var progressStep by mutableStateOf(1)
        private set
    /** The step card that is open; a started step expands and collapses on tap. */
    private var expandedStep: HubStep? = null
    /**
     * Rebuilt from scratch on each load, and its size drives progressStep, so it must only ever
     * hold the four real steps.
     */
    private val completedSteps = mutableSetOf<HubStep>()

    init {
        analyticsSwitchingUseCase.analyticsHubScreen()
        // The reminder brings the user back to finish the switch if they leave the hub.
        notificationWorkerRepository.scheduleSwitchingNotification()
        // The load runs in viewModelScope, so the state above is still at its defaults when the
        // constructor returns.
        loadHub()
    }

    /**
     * Public so the error page's retry can run it again. All reads happen one after another in one
     * coroutine. Any exception, such as first() on an empty content flow, shows the full-screen
     * error. The profile call is the exception: its own catch absorbs its errors.
     */
    fun loadHub() {
        viewModelScope.launch {
            onLoading(true)
            try {
                hubAEMContent = aemRepository.getSwitchContent().fetchDabResData().first().switchingHub
                val planLinesInfo = lineInfoRepository.getPlanLinesInfo()
                // With no plan info there is no plan card; the line list below still builds, but
                // empty.
                planCardState = planLinesInfo?.let { toPlanCardState(it) }
                lineItemStateList = toLineItemStates(planLinesInfo)
                val cartId = prospectFactRepository.getCartId()
                // The profile is fetched only when a cart id exists. Its flow's catch logs the
                // error and ends the flow, so firstOrNull gives null instead of failing the whole
                // load. A null profileRes leaves PERSONAL_INFO not done and makes startStep open
                // contact info.
                personalInfoCardContentState = PersonalInfoCardContentState(
                    profileRes = cartId?.let { id ->
                        dabRepository.profile(id).fetchDabResData()
                            .catch { e -> TmoLog.e("Giffen hub profile error: $e") }
                            .firstOrNull()
                    },
                    onEditAction = onContactInfo,
                )
                paymentCardContentState = toPaymentCardContentState()
                // Cleared so a reload marks a step done only if the fresh data still shows it
                // done.
                completedSteps.clear()
                // An empty line list never counts as done, even when allLinesUpdated is true.
                if (planLinesInfo?.lines?.isNotEmpty() == true && planLinesInfo.allLinesUpdated) {
                    completedSteps += HubStep.LINES
                }
                // A profile with no addresses, or no profile at all, leaves this step open.
                if (personalInfoCardContentState.profileRes?.addresses?.isNotEmpty() == true) {
                    completedSteps += HubStep.PERSONAL_INFO
                }
                // Set whenever the repository has any payment methods object (see
                // toPaymentCardContentState).
                if (paymentCardContentState.isPaymentMethodExist) completedSteps += HubStep.PAYMENT
                if (paymentInfoRepository.getTmoPinCreated) completedSteps += HubStep.SECURITY_PIN
                // Must come after every completedSteps update, since the cards copy that set when
                // they are built.
                buildStepCards()
            } catch (e: Exception) {
                TmoLog.e("Giffen loadHub() error: $e")
                // The retry hides the error page and then reruns the whole load, including content
                // and profile.
                onFullScreenErrorPage(throwable = e, onTryAgainAction = { onFullScreenErrorPage(false); loadHub() })
            } finally {
                // Runs on both success and failure, so the loading indicator never stays on after
                // an error.
                onLoading(false)
            }
        }
    }

    /**
     * The saving is non-zero only when hasAutoPayDiscount is exactly true; null counts as no
     * discount. The price prefers the repository's monthly total and falls back to the plan's own
     * monthly price when that is null.
     */
    private fun toPlanCardState(planLinesInfo: PlanLinesInfo): PlanCardState {
        val planDetail = planLinesInfo.planDetail
        val saving = if (paymentInfoRepository.hasAutoPayDiscount == true) {
            paymentInfoRepository.getAutoPayDiscount.toFloat()
        } else 0f
        return PlanCardState(
            planName = planDetail.planDiscountName,
            monthlyPrice = paymentInfoRepository.getMonthlyTotal ?: planDetail.monthlyPrice,
            taxIncluded = planDetail.taxIncluded,
            autoPaySaving = saving,
            onEditAction = { onChoosePlans("SWITCHING_HUB") },
        )
    }

    /**
     * lineIndex is the position in the stored list. Each edit action sends a primary line to
     * onPrimaryLineInfo and any other line to onSecondaryLines, with its lineId.
     */
    private fun toLineItemStates(planLinesInfo: PlanLinesInfo?): List<LineItemState> {
        val lines = planLinesInfo?.lines.orEmpty()
        return lines.mapIndexed { index, line ->
            LineItemState(
                lineIndex = index,
                isPrimaryLine = line.isPrimary,
                portInIntent = line.portInIntent,
                onEditAction = {
                    if (line.isPrimary) onPrimaryLineInfo(line.lineId) else onSecondaryLines(line.lineId)
                },
            )
        }
    }

    /**
     * A deposit counts only when the amount due is above zero. Any non-null payment methods object
     * marks a method as existing. takeLast keeps a card number shorter than four characters whole.
     */
    private fun toPaymentCardContentState(): PaymentCardContentState {
        val paymentMethods = paymentInfoRepository.getPaymentMethods
        return PaymentCardContentState(
            isDepositOn = paymentInfoRepository.getDepositDue > 0f,
            isPaymentMethodExist = paymentMethods != null,
            isAutoPayOn = paymentInfoRepository.hasAutoPayDiscount == true,
            autoPaySaving = paymentInfoRepository.getAutoPayDiscount.toFloat(),
            paymentCardNumber = paymentMethods?.paymentCardInfo?.cardNumber?.takeLast(4),
            inThePostPolicyPeriod = lineInfoRepository.getInThePostPolicyPeriod,
            onEditAction = onAutoPayLandingScreen,
        )
    }

    /**
     * The step order is fixed. nextStep is the first step not yet done, or null when all four are
     * done, and then no card is marked next. Example: LINES and PAYMENT done gives nextStep
     * PERSONAL_INFO and progressStep 3.
     */
    private fun buildStepCards() {
        val content = hubAEMContent
        val steps = listOf(HubStep.LINES, HubStep.PERSONAL_INFO, HubStep.PAYMENT, HubStep.SECURITY_PIN)
        val nextStep = steps.firstOrNull { it !in completedSteps }
        // Two done gives 3, and all four give 5. The cap keeps the value at 5 or below.
        progressStep = (completedSteps.size + 1).coerceAtMost(steps.size + 1)
        // The first and last flags come from the position in this list, not from whether a step is
        // done.
        hubStepCardStateList = steps.mapIndexed { index, step ->
            val started = step in completedSteps
            // A card shows as expanded only when its step is done and it is the tapped one. An
            // expandedStep pointing at an unstarted step has no visible effect.
            HubStepCardState(
                hubStep = step,
                stepTitle = when (step) {
                    HubStep.LINES -> content?.linesCardTitle
                    HubStep.PERSONAL_INFO -> content?.personalInfoCardTitle
                    HubStep.PAYMENT -> content?.paymentDetailsCardTitle
                    HubStep.SECURITY_PIN -> content?.securityPinCardTitle
                    // Never reached, because NONE is not in steps; the branch only makes the when
                    // exhaustive.
                    HubStep.NONE -> null
                }.orEmpty(),
                onStepStarted = started,
                onExpanded = started && expandedStep == step,
                onExpandClickAction = { onExpandClick(step) },
                isStepOnNext = step == nextStep,
                isStepOnNextCtaAction = { startStep(step) },
                isStepOnNextCtaDescription = when (step) {
                    HubStep.LINES -> content?.primaryButtonLinesText
                    HubStep.PERSONAL_INFO -> content?.primaryButtonPersonalInfoText
                    HubStep.PAYMENT -> content?.primaryButtonAddPaymentText
                    HubStep.SECURITY_PIN -> content?.primaryButtonSecurityPinText
                    HubStep.NONE -> null
                }.orEmpty(),
                onFirstCard = index == 0,
                onLastCard = index == steps.lastIndex,
            )
        }
    }

    /**
     * Tapping the open card closes it, and tapping another card moves the single open slot to that
     * card. The cards are rebuilt because each one holds a fixed copy of onExpanded.
     */
    private fun onExpandClick(step: HubStep) {
        expandedStep = if (expandedStep == step) null else step
        buildStepCards()
    }

    /** Opens the screen of a step that is not done yet. */
    fun startStep(step: HubStep) {
        when (step) {
            // Opens the first line whose portInIntent is null, or else the first line. With no
            // lines loaded, neither branch finds a line and nothing happens.
            HubStep.LINES -> lineItemStateList.firstOrNull { it.portInIntent == null }?.onEditAction?.invoke()
                ?: lineItemStateList.firstOrNull()?.onEditAction?.invoke()
            // With no profile loaded, the user goes to contact info first; otherwise straight to
            // the address screen.
            HubStep.PERSONAL_INFO -> if (personalInfoCardContentState.profileRes == null) {
                onContactInfo()
            } else {
                onAddressInfo(false, true)
            }
            HubStep.PAYMENT -> onAutoPayLandingScreen()
            HubStep.SECURITY_PIN -> onTmoPinScreen()
            HubStep.NONE -> Unit
        }
    }

    /** True once every step is done: the hub's main button then goes on to the SIM. */
    val allStepsCompleted: Boolean
        get() = hubStepCardStateList.isNotEmpty() && hubStepCardStateList.all { it.onStepStarted }

    /**
     * The hub's main button: the next open step, or, with all done, the device fingerprint for the
     * order and then eSIM activation on an eSIM-capable phone, else the switched page (pSIM).
     */
    fun onMainCtaClick() {
        // Before the cards are built, allStepsCompleted is false and no card is marked next, so a
        // tap does nothing.
        if (!allStepsCompleted) {
            hubStepCardStateList.firstOrNull { it.isStepOnNext }?.let { startStep(it.hubStep) }
            return
        }
        viewModelScope.launch {
            onLoading(true)
            try {
                // Only the first value of the compatibility flow is used; it decides both the
                // fingerprint flag and where the user goes next.
                val eSimCompatible = esimRepository.isESimCompatible().first()
                // The fingerprint must succeed before any navigation. If it fails, the catch runs,
                // the reminder stays scheduled and the user stays on the hub.
                fingerPrintRepository.fingerPrint(isPSimInOrder = !eSimCompatible).fetchDabResData().first()
                // The reminder scheduled in init is cancelled only after the fingerprint call has
                // gone through.
                notificationWorkerRepository.cancelSwitchNotification()
                if (eSimCompatible) onActivateESimLine() else onSimSwitched()
            } catch (e: Exception) {
                TmoLog.e("Giffen hub onMainCtaClick() error: $e")
                // The retry runs the whole button action again, starting with the compatibility
                // check.
                onFullScreenErrorPage(throwable = e, onTryAgainAction = { onFullScreenErrorPage(false); onMainCtaClick() })
            } finally {
                onLoading(false)
            }
        }
    }
}
