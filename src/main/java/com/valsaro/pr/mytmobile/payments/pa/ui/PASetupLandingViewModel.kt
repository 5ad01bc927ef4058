/*
 * Loads payment arrangement details together with feature flags and turns them into screen data: a
 * manage deep link, a screen to modify an existing arrangement, or a screen to set up a new one.
 * Results reach the UI through three LiveData streams: state (loading or ready), event (one-shot
 * outcomes) and content (setup or modify data). A successful load stores detailResponse, and for a
 * new arrangement it also stores the generated installments in paymentArrangementInfo.
 * updateArrangement, submitCreatePA and createWalletPaymentDetails read these fields later, so
 * they depend on a finished load. Create, update and remove submissions each run a repository flow
 * that shows Loading at start, Ready at completion, and passes results to a collector object.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.datarepository.model.RepositoryResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDueType
import com.valsaro.coredata.braavos.model.pa.PaymentChoice
import com.valsaro.coredata.braavos.model.pa.PaymentType
import com.valsaro.coredata.braavos.model.pa.SetUpPARequest
import com.valsaro.coredata.braavos.model.pa.UpdatePARequest
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.braavos.PaymentArrangementRepository
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.extensions.toLocalDate
import com.valsaro.pr.mytmobile.features.FeatureFlagAction
import com.valsaro.pr.mytmobile.features.FeatureFlagConverter
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.payments.pa.config.PaymentArrangementConfig
import com.valsaro.pr.mytmobile.payments.pa.uimodel.LandingUIDataModify
import com.valsaro.pr.mytmobile.payments.pa.uimodel.LandingUIDataSetup
import com.valsaro.pr.mytmobile.payments.pa.uimodel.OTPBannerInfo
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PaymentArrangementInfo
import com.valsaro.pr.mytmobile.payments.pa.uimodel.ScheduledPayment
import com.valsaro.pr.mytmobile.payments.pa.uimodel.ScheduledPaymentTotal
import com.valsaro.pr.mytmobile.payments.pa.utils.InstallmentCreator
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import com.valsaro.pr.mytmobile.utils.Money
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Runs all work in viewModelScope, which dispatches on the main thread, so the direct .value
 * writes to the LiveData fields happen there.
 */
class PASetupLandingViewModel(
        private val repository: PaymentArrangementRepository,
        private val resourceStringManager: ResourceStringManager,
        private val installmentCreator: InstallmentCreator,
        internal val paAnalytics: PAAnalytics,
        private val getFeaturesUseCase: GetFeaturesUseCase,
        private val featureFlagConverter: FeatureFlagConverter,
        private val paymentArrangementConfig: PaymentArrangementConfig
) : PABaseViewModel() {

    /**
     * Holds the last details response and is null until a load succeeds. Only
     * handleDetailsResponse writes it; updateArrangement reads the balances, submitCreatePA reads
     * the quoteId and createWalletPaymentDetails reads the walletId.
     */
    var detailResponse: PaymentArrangementDetailsResponse? = null
        private set
    /**
     * Set by handleNewPA to the due type plus the generated installments. Its setter is public,
     * and submitCreatePA sends whatever value it holds at call time, or sends nothing while it is
     * null.
     */
    var paymentArrangementInfo: PaymentArrangementInfo? = null

    /**
     * Every Loading written here uses the default flags; Ready follows content being posted or a
     * submission flow finishing.
     */
    internal val mutableState = MutableLiveData<State>()
    val state: LiveData<State> get() = mutableState

    /**
     * Carries one-shot outcomes such as eligibility failures, the deep link and the results
     * reported by the collectors.
     */
    internal val mutableEvent = MutableLiveData<Event>()
    val event: LiveData<Event> get() = mutableEvent

    /**
     * Holds either SetupContent or ModifyContent, depending on whether the response reports an
     * arrangement already set up.
     */
    private val mutableContent = MutableLiveData<Content>()
    val content: LiveData<Content> get() = mutableContent

    /**
     * Starts as an empty Features(), so flag lookups see no flags until the features flow
     * succeeds.
     */
    internal var features: Features = Features()

    /**
     * Loading starts at construction, and observers that attach later still receive the latest
     * LiveData values.
     */
    init {
        getPADetails()
    }

    /**
     * Each call launches a new collection, so calling it again reloads both flags and details.
     */
    fun getPADetails() {
        viewModelScope.launch {
            // combine emits only after both flows have emitted at least once, and then again on
            // each new value from either one. A further emission from either source handles the
            // details again.
            combine(
                    getFeaturesUseCase.invoke(TmoFirebasePerformance.ApiHeimdall.PA_SETUP_VM),
                    repository.fetchPaymentArrangementDetails(),
                    ::Pair
            )
                    .onStart {
                        // Loading() defaults to hideContent = true and finishOnError = false.
                        mutableState.value = State.Loading()
                    }
                    .catch { ex ->
                        handleException(ex)
                    }
                    .collect { (featuresResult, detailsResult) ->
                        // Features are saved before the response is handled, since handling reads
                        // the feature flags; without them the defaults stay.
                        if (featuresResult is RepositoryResult.Success) features = featuresResult.data
                        when (detailsResult) {
                            is RepositoryResult.Success -> handleDetailsResponse(detailsResult.data)
                            is RepositoryResult.Error -> handleError(detailsResult)
                        }
                    }
        }
    }


    /**
     * Rebuilt by updateArrangement when installments change after the first load; separate from
     * the content stream.
     */
    private val mutableUpdateInstallments = MutableLiveData<List<ListAdapterItem>>()
    val updateInstallments: LiveData<List<ListAdapterItem>> get() = mutableUpdateInstallments

    /**
     * Maps each (amount, date) pair to a row numbered from 1, then appends one total row, so the
     * list size is installments.size + 1. Example: amounts 20.00 and 20.00 with a total of 40.00
     * give rows 1 and 2 and a total row formatted from 40.00.
     */
    private fun createScheduledPayments(installments: List<Pair<BigDecimal, LocalDate>>, totalAmount: BigDecimal): List<ListAdapterItem> {
        val result = mutableListOf<ListAdapterItem>()
        val scheduledPayments = installments.mapIndexed { index, entry ->
            val number = index + 1
            val (amount, date) = entry
            // Counts whole days from today to the due date: zero for today, negative for past
            // dates. Example: a date three days ahead gives 3, which selects the plural form for
            // 3.
            val daysDiff = ChronoUnit.DAYS.between(LocalDate.now(), date)
            // daysDiff is a Long and is narrowed with toInt to fit the quantity parameter.
            val pluralizedDays = resourceStringManager.getQuantityString(R.plurals.pa_due_days, daysDiff.toInt())
            val weekdayLongDate = weekdayLongDateFormatter.format(date)
            val weekdayShortDate = weekdayShortDateFormatter.format(date)
            // The spoken text joins the plural phrase, the "due on" string and the long weekday
            // date. The visible statusMessage keeps only the plural phrase.
            val status = "$pluralizedDays ${resourceStringManager.getString(R.string.pa_due_on)} $weekdayLongDate"
            ScheduledPayment(
                    paymentNumber = number,
                    statusMessage = pluralizedDays,
                    dueDate = weekdayShortDate,
                    accessibilityDateAndStatus = status,
                    paymentAmount = Money.dollars(amount).toString(),
                    hideDivider = installments.size == 1
            )
        }
        result.addAll(scheduledPayments)
        // The total row shows the totalAmount passed in, not a sum of the installment amounts.
        result.add(ScheduledPaymentTotal(Money.dollars(totalAmount).toString()))
        return result
    }


    sealed class State {
        /**
         * Both flags have defaults, and no call in this class overrides them.
         */
        class Loading(val hideContent: Boolean = true, val finishOnError: Boolean = false) : State()
        object Ready : State()
    }

    sealed class Event : UIEvent() {
        class PASetUpSuccess : Event()
        class PAUpdateSuccess : Event()
        class PARemoveSuccess : Event()
        class PaymentNotEligible() : Event()
        class NotEligible : Event()
        class DoDigitalPA : Event()
        /**
         * handleDetailsResponse fills only deeplinkCta; the URL travels inside the CeCta and
         * deeplinkUrl stays null.
         */
        class DeeplinkManagePA(val deeplinkUrl: String? = null, val deeplinkCta: CeCta?) : Event()
    }

    sealed class Content {
        class SetupContent(val uiData: LandingUIDataSetup) : Content()
        class ModifyContent(val uiData: LandingUIDataModify) : Content()
    }

    /**
     * Stores the response before branching, so detailResponse is set even when the branch ends in
     * an event or an exception. An arrangement already set up leads either to the deep link event
     * or to handleExistingPA; otherwise handleNewPA runs.
     */
    internal fun handleDetailsResponse(data: PaymentArrangementDetailsResponse) {
        detailResponse = data
        if (data.hasPASetup) {
            val paConfig = paymentArrangementConfig.getPaymentArrangementConfig()
            // getFeatureFlag can return null when the flag is absent. Example: a non-empty
            // configured url with the action anything other than On selects the deep link.
            val modifyPAAction = featureFlagConverter.invoke(features.getFeatureFlag(Features.FeatureFlagName.MODIFY_PA))
            // A configured manage-PA link is used only while the in-app modify flow is switched off
            val showDeepLink = paConfig.url.isNotEmpty() && modifyPAAction !is FeatureFlagAction.On
            if (showDeepLink) {
                val url = paConfig.url
                // The payload may be null; then style, title and templateId are null and a
                // CeCtaPayload is still built with them.
                val style = paConfig.ctaPayload?.style
                val title = paConfig.ctaPayload?.title
                val templateId = paConfig.ctaPayload?.templateId

                val ctaPayload = CeCtaPayload(style = style, title = title, templateId = templateId)
                val ceCta = CeCta(ctaPayload = ctaPayload, url = url)
                mutableEvent.value = Event.DeeplinkManagePA(deeplinkCta = ceCta)
            } else {
                handleExistingPA(data)
            }
        } else {
            handleNewPA(data)
        }
    }

    /**
     * Builds ModifyContent from existingPAInfo: one row per installment plus a total, the delete
     * eligibility text, and an optional payment banner. A missing existingPAInfo goes to
     * handleException instead.
     */
    private fun handleExistingPA(data: PaymentArrangementDetailsResponse) {
        val existingPAInfo = data.existingPAInfo
        if (existingPAInfo == null) {
            handleException(IllegalStateException("Missing Existing PA information."))
            return
        }

        val scheduledPaymentsTitle = mutableListOf<ListAdapterItem>()

        // Rows keep the server's installmentNumber rather than their position, and take their
        // status text and icon from getInstallmentStatusDisplay.
        val scheduledPayments = existingPAInfo.installmentDetails.map {
            val date = it.installmentDate.toLocalDate()
            val (statusDisplay, drawable) = getInstallmentStatusDisplay(it)
            val weekdayLongDate = weekdayLongDateFormatter.format(date)
            val installmentNumber = it.installmentNumber
            ScheduledPayment(
                    paymentNumber = installmentNumber,
                    statusMessage = statusDisplay + "",
                    statusDrawableResId = drawable,
                    isErrorStatus = drawable == R.drawable.ic_pa_status_missed,
                    dueDate = weekdayShortDateFormatter.format(date),
                    accessibilityDateAndStatus = "$weekdayLongDate $statusDisplay",
                    paymentAmount = Money.dollars(BigDecimal(it.amount.toString())).toString(),
                    hideDivider = existingPAInfo.installmentDetails.size == 1)
        }
        scheduledPaymentsTitle.addAll(scheduledPayments)
        scheduledPaymentsTitle.add(ScheduledPaymentTotal(Money.dollars(BigDecimal(existingPAInfo.totalInstallmentAmount.toString())).toString()))

        // True only when the DELETE_PA flag exists and its action is ON; a missing flag counts as
        // off.
        val isModifyPAFeatureFlagEnabled = features.getFeatureFlag(Features.FeatureFlagName.DELETE_PA)?.action == FeatureFlag.Action.ON

        // Flag off gives "". Delete allowed gives the tidbit. Not allowed with a first reason code
        // of "DPA01" gives the tidbit; otherwise it gives that reason's description, or "".
        // Example: not allowed with an empty reason list makes reason null, null differs from
        // "DPA01", so the result is "".
        val deletePAIneligibleReason = if (isModifyPAFeatureFlagEnabled) {
            when {
                !existingPAInfo.isDeletePAEligible -> {
                    val reason = existingPAInfo.deletePAIneligibleReasons.firstOrNull()
                    when {
                        reason?.reasonCode != "DPA01" -> reason?.reasonDescription ?: ""
                        else -> resourceStringManager.getString(R.string.pa_modify_pa_info_tidbit)
                    }
                }

                else -> resourceStringManager.getString(R.string.pa_modify_pa_info_tidbit)
            }
        } else {
            ""
        }

        mutableState.value = State.Ready

        val modifyPATitle = resourceStringManager.getString(R.string.pa_modify_title)
        // Checks only the first reason code and does not depend on the feature flag.
        val isRemovePIIneligible = existingPAInfo.deletePAIneligibleReasons.firstOrNull()?.reasonCode == "DPA02"
        // The second argument is true when no current payment method is on file; the third is true
        // when the amount past due over 30 days is positive.
        val otpBannerInfo = buildOtpBannerInfo(existingPAInfo.installmentDetails, existingPAInfo.existingPaymentMethodInfo == null, data.paymentInfo.pastDueAmountGreaterThan30days > 0)
        // The delete action shows only when the flag is on and the arrangement is eligible for
        // deletion.
        val isVisibleDeletePA = isModifyPAFeatureFlagEnabled && existingPAInfo.isDeletePAEligible
        val landingUIData = LandingUIDataModify(modifyPATitle, deletePAIneligibleReason, isRemovePIIneligible, scheduledPaymentsTitle, otpBannerInfo, isVisibleDeletePA)
        mutableContent.value = Content.ModifyContent(landingUIData)
    }

    /**
     * Picks at most one banner, by priority: the first MISSED installment gives an error banner;
     * otherwise, with no payment method, a PROCESSING installment gives a pay-now warning;
     * otherwise, with no payment method and any PAID installment, the first SCHEDULED one gives a
     * pay-by-date warning. In every other case it returns null. Each message picks its
     * _no_suspension string when the over-30-days flag is false.
     */
    private fun buildOtpBannerInfo(
        installmentDetails: List<PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail>,
        isPaymentMethodNull: Boolean,
        isPastDueBalanceMoreThan30Days: Boolean
    ): OTPBannerInfo? {
        // Declared without values; every branch either assigns all of them once or returns, which
        // Kotlin's definite assignment check enforces.
        val installment: PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail
        val iconRes: Int
        val iconContentDescription: Int
        val message: String
        val payNowMessage: String

        val missedInstallment = installmentDetails.find {
            it.status == PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.MISSED
        }
        // The error message carries the installment date. The separate pay-now text carries the
        // amount with a "$" prefix.
        if (missedInstallment != null) {
            installment = missedInstallment
            iconRes = R.drawable.ic_pa_banner_error
            iconContentDescription = R.string.content_description_icon_error
            message = resourceStringManager.getString(
                    if (isPastDueBalanceMoreThan30Days) {
                        R.string.pa_banner_error
                    } else {
                        R.string.pa_banner_error_no_suspension
                    },
                    monthDayFormatter.format(installment.installmentDate.toLocalDate()))
            payNowMessage = resourceStringManager.getString(
                    if (isPastDueBalanceMoreThan30Days) {
                        R.string.pa_banner_warning_pay_now
                    } else {
                        R.string.pa_banner_warning_pay_now_no_suspension
                    },
                    "$" + TMOPaymentUtils.formatNumberWithCommas(installment.amount))
        } else {
            val processingInstallment = installmentDetails
                    .any { it.status == PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PROCESSING }
            if (processingInstallment && isPaymentMethodNull) {
                // first cannot throw here because the any check above has just found a PROCESSING
                // entry.
                val firstProcessingInstallment = installmentDetails.first {
                    it.status == PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PROCESSING
                }
                installment = firstProcessingInstallment
                iconRes = R.drawable.ic_pa_banner_warning
                iconContentDescription = R.string.content_description_icon_warning
                message = resourceStringManager.getString(
                        if (isPastDueBalanceMoreThan30Days) {
                            R.string.pa_banner_warning_pay_now
                        } else {
                            R.string.pa_banner_warning_pay_now_no_suspension
                        },
                        "$" + TMOPaymentUtils.formatNumberWithCommas(installment.amount))
                // In both warning branches the banner text and the pay screen text are the same
                // string.
                payNowMessage = message
            } else {
                val paidInstallment = installmentDetails
                        .any { it.status == PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PAID }
                if (paidInstallment && isPaymentMethodNull) {
                    // Looks for the first SCHEDULED installment. If none is left, no banner is
                    // shown. Example: every installment PAID and no payment method returns null.
                    val firstPaidInstallment = installmentDetails.find {
                        it.status == PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.SCHEDULED
                    } ?: return null
                    installment = firstPaidInstallment
                    iconRes = R.drawable.ic_pa_banner_warning
                    iconContentDescription = R.string.content_description_icon_warning
                    message = resourceStringManager.getString(
                            if (isPastDueBalanceMoreThan30Days) {
                                R.string.pa_banner_warning_pay_by_date
                            } else {
                                R.string.pa_banner_warning_pay_by_date_no_suspension
                            },
                            "$" + TMOPaymentUtils.formatNumberWithCommas(installment.amount),
                            monthDayFormatter.format(installment.installmentDate.toLocalDate()))
                    payNowMessage = message
                } else {
                    return null
                }
            }
        }

        return createOtpBannerInfo(installmentDetails, installment, iconRes, iconContentDescription, message, payNowMessage)
    }


    /**
     * indexOf compares with equals and returns the first matching entry. Example: with three
     * entries where installment is the third, index 2 equals size - 1, so isLastInstallment is
     * true.
     */
    private fun createOtpBannerInfo(
        installmentDetails: List<PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail>,
        installment: PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail,
        iconRes: Int,
        iconContentDescription: Int,
        message: String,
        payNowMessage: String
    ): OTPBannerInfo {
        return OTPBannerInfo(
            iconResId = iconRes,
            iconContentDescription = resourceStringManager.getString(iconContentDescription),
            message = message,
            installmentDate = installment.installmentDate,
            installmentAmount = installment.amount,
            isLastInstallment = installmentDetails.indexOf(installment) == installmentDetails.size - 1,
            otpScreenBannerContent = payNowMessage
        )
    }

    /**
     * SCHEDULED uses a plural string keyed on remainingDays. Any status other than SCHEDULED,
     * PROCESSING or PAID, including MISSED, shows the missed text and icon.
     */
    private fun getInstallmentStatusDisplay(installmentDetail: PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail): Pair<String, Int> {
        return when (installmentDetail.status) {
            PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.SCHEDULED -> resourceStringManager.getQuantityString(R.plurals.pa_status_scheduled, installmentDetail.remainingDays) to R.drawable.ic_pa_status_scheduled
            PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PROCESSING -> resourceStringManager.getString(R.string.pa_status_processing) to R.drawable.ic_pa_status_processing
            PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PAID -> resourceStringManager.getString(R.string.pa_status_paid) to R.drawable.ic_pa_status_paid
            else -> resourceStringManager.getString(R.string.pa_status_missed) to R.drawable.ic_pa_status_missed
        }
    }

    /**
     * Checks run in order, and the first failure stops: missing newPAInfo, not eligible, no usable
     * payment type, no due details. Only then does it build installments, set
     * paymentArrangementInfo and post SetupContent.
     */
    private fun handleNewPA(data: PaymentArrangementDetailsResponse) {
        val newPAInfo = data.newPAInfo

        if (newPAInfo == null) {
            handleException(IllegalStateException("Missing New PA information."))
            return
        }

        if (!newPAInfo.isPAEligible) {
            // Example: 0 past due over 30 days sends NotEligible; 15 sends DoDigitalPA.
            if (data.paymentInfo.pastDueAmountGreaterThan30days <= 0) {
                mutableEvent.value = Event.NotEligible()
            } else {
                mutableEvent.value = Event.DoDigitalPA()
            }
            return
        }

        // The != true checks treat a null paymentMethodsInfo or null flags as not eligible, so a
        // missing payment methods block sends PaymentNotEligible.
        if (data.paymentMethodsInfo?.eligibleForBankPayment != true && data.paymentMethodsInfo?.eligibleForCardPayment != true) {
            mutableEvent.value = Event.PaymentNotEligible()
            return
        }

        if (newPAInfo.pastDuePADetails == null && newPAInfo.totalDuePADetails == null) {
            handleException(IllegalStateException("Both past due and total due PA details are null."))
            return
        }

        // When both detail objects exist, the past due details win.
        val isPastDueDetails = newPAInfo.pastDuePADetails != null
        val paDetails = newPAInfo.pastDuePADetails ?: newPAInfo.totalDuePADetails
        // The fallback to one installment applies only while paDetails is null, which the check
        // above already rules out.
        val defaultInstallments = paDetails?.defaultInstallments ?: 1
        // The balance split into installments follows the details used: pastDueBalance for past
        // due details, otherwise totalDueBalance. Example: past due details with past due 40.00
        // and total due 120.00 give an amountDue of 40.00.
        val amountDue = BigDecimal((if (isPastDueDetails) data.paymentInfo.pastDueBalance else data.paymentInfo.totalDueBalance).toString())

        // Returns (amount, date) pairs; the same list feeds the rows below and
        // paymentArrangementInfo. Example: a maxDaysFirstInstallment of 30 passes 29.
        val installments = installmentCreator.createInstallments(
                isPastDueDetails,
                amountDue,
                defaultInstallments,
                newPAInfo.startDate.toLocalDate(),
                data.paymentInfo.nextBillDueDate.toLocalDate(),
                newPAInfo.maxDaysFirstInstallment - 1,
                newPAInfo.maxInstallmentInterval
        )

        // A null indicator counts as not on hold.
        val autoPayOnHoldInd = data.paymentInfo.autoPayOnHoldInd == true

        // On hold gives the unenrolled text. Otherwise, discount details with a discount available
        // give the cancelled text with the formatted credit amount; details without one give the
        // unenrolled text; no details give "".
        val autopayDeactivation = when {
            autoPayOnHoldInd -> resourceStringManager.getString(R.string.pa_autopay_unenrolled)
            else -> data.paymentInfo.autoPayDiscountDetails?.run {
                if (isAutoPayDiscountAvailable) {
                    val formattedAmount = Money.dollars(BigDecimal(autoPayCreditAmount)).toString()
                    resourceStringManager.getString(R.string.pa_autopay_cancelled, formattedAmount)
                } else {
                    resourceStringManager.getString(R.string.pa_autopay_unenrolled)
                }
            } ?: ""
        }

        // Only the two suspended customer types get a tidbit; every other type gives "".
        val suspendedSedonaTidbit = when (data.customerType) {
            PaymentArrangementDetailsResponse.CustomerType.BUSINESS_SUSPENDED ->
                resourceStringManager.getString(R.string.pa_non_sedona_suspended_tidbit_message)
            PaymentArrangementDetailsResponse.CustomerType.REGULAR_SUSPENDED ->
                resourceStringManager.getString(R.string.pa_sedona_suspended_tidbit_message)
            else -> ""
        }

        val convenienceFee = data.businessSuspendedDetails?.convenienceFee
        // isNullOrBlank smart-casts convenienceFee to non-null. Example: "0.00" is not above zero
        // and gives ""; "2.50" gives the tidbit with the formatted fee.
        val convenienceFeeTidbit = if (!convenienceFee.isNullOrBlank() && convenienceFee.toBigDecimal() > BigDecimal.ZERO) {
            val fee = convenienceFee.toBigDecimal()
            resourceStringManager.getString(R.string.pa_non_sedona_convenience_tidbit_message, Money.dollars(fee).toString())
        } else {
            ""
        }

        val billDueDate = data.paymentInfo.billDueDate.toLocalDate()
        val dueDateShort = dateFormatter.format(billDueDate)
        val dueDateLong = longDateFormatter.format(billDueDate)
        // Uses the total balance whenever total due details exist, while amountDue prefers the
        // past due details. Example: both present with past due 40.00 and total 120.00 gives a
        // header of 120.00 over installments totalling 40.00.
        val dueAmount = BigDecimal(if (newPAInfo.totalDuePADetails != null) data.paymentInfo.totalDueBalance.toString() else data.paymentInfo.pastDueBalance.toString())

        val paymentArrangementDueType = if (isPastDueDetails) {
            PaymentArrangementDueType.PAST_DUE
        } else {
            PaymentArrangementDueType.TOTAL_DUE
        }

        // Kept for submitCreatePA, which turns these installments into the request.
        paymentArrangementInfo = PaymentArrangementInfo(paymentArrangementDueType, installments)

        // Ready is set just before the content, so the screen leaves loading as the setup data
        // arrives.
        mutableState.value = State.Ready

        // The first string uses the abbreviated "MMM. dd, yyyy" date; shortLabels uses the full
        // month "MMMM dd, yyyy" form of the same date.
        val billIsDueOn = resourceStringManager.getString(R.string.pa_bill_is_due_on, Money.dollars(dueAmount).toString(), dueDateShort)
        val shortLabels = resourceStringManager.getString(R.string.pa_bill_is_due_on, Money.dollars(dueAmount).toString(), dueDateLong)
        // The total row shows amountDue, the balance that was split.
        val installmentUIDataList = createScheduledPayments(installments, amountDue)
        val landingUIData = LandingUIDataSetup(billIsDueOn, shortLabels, installmentUIDataList, autopayDeactivation, suspendedSedonaTidbit, convenienceFeeTidbit)
        mutableContent.value = Content.SetupContent(landingUIData)
    }

    /**
     * Rebuilds the rows for installments passed in and posts them to updateInstallments;
     * paymentArrangementInfo is not changed here. TOTAL_DUE totals with totalDueBalance; any other
     * type uses pastDueBalance; a missing response gives 0.
     */
    fun updateArrangement(data: PaymentArrangementInfo) {
        val dueAmount = when (data.paymentArrangementDueType) {
            PaymentArrangementDueType.TOTAL_DUE -> detailResponse?.paymentInfo?.totalDueBalance
            else -> detailResponse?.paymentInfo?.pastDueBalance
        }
        val paymentAmountBig = BigDecimal((dueAmount ?: 0F).toString())
        mutableUpdateInstallments.value = createScheduledPayments(data.installments, paymentAmountBig)
    }

    /**
     * onCompletion runs whether the flow ends normally or throws. Placed before catch, it still
     * sees the failure, so the state returns to Ready either way.
     */
    private fun postSetUpRequest(setUpPARequest: SetUpPARequest) {
        viewModelScope.launch {
            repository.setUpPaymentArrangement(setUpPARequest)
                    .onStart {
                        mutableState.value = State.Loading()
                    }
                    .onCompletion {
                        mutableState.value = State.Ready
                    }
                    .catch { ex ->
                        handleException(ex)
                    }
                    .collect(setUpPACollector(this@PASetupLandingViewModel, setUpPARequest))
        }
    }

    /**
     * Numbers installments from 1, turns amounts into Double and dates into the request format. A
     * null paymentMethod sends a request with no method.
     */
    fun submitCreatePA(paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod?) {
        val requestBody: SetUpPARequest? = paymentArrangementInfo?.run {
            val installments = installments.mapIndexed { index, entry ->
                val number = index + 1
                val (amount, date) = entry
                SetUpPARequest.PaymentInstallment(number, amount.toDouble(), DateTimeUtils.getPADateString(date.toString()))
            }
            SetUpPARequest(paymentArrangementDueType, installments, paymentMethod?.let {
                val paymentChoice = getPaymentChoice(it)
                SetUpPARequest.PaymentMethod(paymentChoice, createNewPaymentDetails(it), createWalletPaymentDetails(it))
            }, detailResponse?.sedonaDetails?.quoteId)
        }
        // With no paymentArrangementInfo, no request is built and the method returns without
        // network work.
        postSetUpRequest(requestBody ?: return)
    }

    /**
     * Only in-session methods produce new payment details. The type is CREDIT when a credit card
     * is present and BANK otherwise, even if no bank account is present either.
     */
    private fun createNewPaymentDetails(paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod?): SetUpPARequest.NewPaymentDetails? {
        return if (paymentMethod?.isInSessionPaymentMethod == true) {
            with(paymentMethod) {
                var paymentType: PaymentType?

                if (creditCard != null) {
                    paymentType = PaymentType.CREDIT
                } else {
                    paymentType = PaymentType.BANK
                }
                SetUpPARequest.NewPaymentDetails(paymentType, defaultPaymentMethodIndicator, isSaveToWallet, createBankAccountDetails(paymentMethod), createCreditCardDetails(paymentMethod))
            }
        } else {
            null
        }
    }

    private fun createBankAccountDetails(paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod): SetUpPARequest.NewPaymentDetails.BankAccount? {
        return paymentMethod.bankAccount?.run {
            SetUpPARequest.NewPaymentDetails.BankAccount(accountHolderName, accountNumber, routingNumber, nickName)
        }
    }

    private fun createCreditCardDetails(paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod): SetUpPARequest.NewPaymentDetails.CreditCard? {
        return paymentMethod.creditCard?.run {
            // toString on a nullable value gives the text "null" when absent, so zip and cvv are
            // always non-null strings.
            SetUpPARequest.NewPaymentDetails.CreditCard(SetUpPARequest.NewPaymentDetails.BillingAddress(billingAddress?.zip.toString()), cardHolderName, cardNumber, cvv.toString(), expirationMonthYear, type, nickName)
        }
    }

    /**
     * Takes no input: the repository call removes the method on its own, and
     * RemovePaResultCollector turns the result into events.
     */
    fun submitRemovePAPaymentMethod() {
        viewModelScope.launch {
            repository.removePaymentArrangementPaymentMethod()
                    .onStart {
                        mutableState.value = State.Loading()
                    }
                    .onCompletion {
                        mutableState.value = State.Ready
                    }
                    .catch { ex ->
                        handleException(ex)
                    }
                    .collect(RemovePaResultCollector(this@PASetupLandingViewModel))
        }
    }

    /**
     * Builds the same payment method block as setup, but the request wraps only that block, with
     * no installments or quoteId.
     */
    fun submitUpdatePA(paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod) {
        val choice = getPaymentChoice(paymentMethod)
        val newPaymentDetails = createNewPaymentDetails(paymentMethod)
        val walletPaymentDetails = createWalletPaymentDetails(paymentMethod)
        val paymentMethodRequest = SetUpPARequest.PaymentMethod(choice, newPaymentDetails, walletPaymentDetails)
        val updatePARequest = UpdatePARequest(paymentMethodRequest)
        viewModelScope.launch {
            repository.updatePaymentArrangement(updatePARequest)
                    .onStart {
                        mutableState.value = State.Loading()
                    }
                    .onCompletion {
                        mutableState.value = State.Ready
                    }
                    .catch { ex ->
                        handleException(ex)
                    }
                    .collect(UpdatePaResultCollector(this@PASetupLandingViewModel, updatePARequest))
        }
    }

    /**
     * Only WALLET choices, meaning methods not entered in this session, get wallet details.
     */
    private fun createWalletPaymentDetails(selectedMethod: PaymentArrangementDetailsResponse.PaymentMethod): SetUpPARequest.WalletPaymentDetails? {
        val paymentChoice = getPaymentChoice(selectedMethod)

        return if (paymentChoice == PaymentChoice.WALLET) {
            // A missing walletId becomes the text "null" through toString, and the same holds for
            // each card and bank field below.
            val walletId = detailResponse?.paymentMethodsInfo?.walletId.toString()
            var bankInfo: SetUpPARequest.BankAccount? = null
            var cardInfo: SetUpPARequest.CreditCard? = null

            // A card number selects card details; otherwise bank details are sent, built from
            // whatever bankAccount holds.
            if (selectedMethod.creditCard?.cardNumber != null) {
                cardInfo = SetUpPARequest.CreditCard(
                    cardHolderName = selectedMethod.creditCard?.cardHolderName.toString(),
                    cardNumber = selectedMethod.creditCard?.cardNumber.toString(),
                    type = selectedMethod.creditCard?.type.toString(),
                    expirationMonthYear = selectedMethod.creditCard?.expirationMonthYear.toString()
                )
            } else {
                bankInfo = SetUpPARequest.BankAccount(
                    accountNumber = selectedMethod.bankAccount?.accountNumber.toString(),
                    routingNumber = selectedMethod.bankAccount?.routingNumber.toString()
                )
            }

            SetUpPARequest.WalletPaymentDetails(
                    bankAccount = bankInfo,
                    creditCard = cardInfo,
                    walletId = walletId
            )
        } else {
            null
        }
    }

    /**
     * A null method or a method not flagged as in-session counts as WALLET.
     */
    fun getPaymentChoice(paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod?): PaymentChoice {
        return if (paymentMethod?.isInSessionPaymentMethod == true) {
            PaymentChoice.NEW
        } else {
            PaymentChoice.WALLET
        }
    }

    /**
     * DateTimeFormatter instances are immutable and thread-safe, so one shared set serves all
     * instances. ofPattern uses the default locale for month and weekday names.
     */
    companion object {
        private val dateFormatter = DateTimeFormatter.ofPattern("MMM. dd, yyyy")
        private val longDateFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
        private val weekdayShortDateFormatter = DateTimeFormatter.ofPattern("E., MMM. dd")
        private val weekdayLongDateFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM dd")
        private val monthDayFormatter = DateTimeFormatter.ofPattern("MMM. dd")
    }
}
