/*
 * Turns a one-time payment details response into the data for each screen of the payment flow:
 * amount options, landing banner, date picker, method picker, breakdown dialogs and success page.
 * It also builds the request that submits a payment. All values are read from the single
 * OtpDetailsResponse passed to the constructor. The add, remove and update methods rewrite that
 * response's method list and payment date in place, so later calls to the page builders see those
 * edits. Amount rules branch on the digital payment-arrangement flag, the PA flag passed by
 * callers and the involuntary-suspension flag from the response; suspension switches totals and
 * minimums to the generated quote.
 */
package com.valsaro.pr.mytmobile.payments.otp

import android.content.Context
import android.net.Uri
import com.valsaro.coredata.braavos.model.BillingAddress
import com.valsaro.coredata.braavos.model.BusinessDetails
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentRequest
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.extensions.prettyPrint
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.common.extension.getName
import com.valsaro.pr.mytmobile.payments.common.extension.getZipCode
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentMethodItemData
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPAmountData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsPastDueDialogData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsTotalBalanceDialogData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPLandingPageData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSelectDateData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSuccessPageData
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPEditDateMode
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPSuccessCTA
import com.valsaro.pr.mytmobile.preferences.shared.PaymentsPreferences
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import com.valsaro.pr.mytmobile.utils.MoneyHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds the response as shared mutable state for every method below; callers must reuse the same
 * instance across screens for method-list and date edits to carry over.
 */
class OTPDataManager(val paymentDataModel: OtpDetailsResponse) : KoinComponent {

    /**
     * Resolved lazily through Koin on first use; it is read only when building the payment
     * request, to supply the MSISDN.
     */
    private val loginManager: LoginManager by inject()
    /**
     * Resolved lazily through Koin; it is used only to fill the survey URL on the success page.
     */
    private val pririmex: TmoPririmex by inject()


    /**
     * Builds the four amount choices of the landing page. Option visibility comes from the
     * suspension state and the PA flags, and the amounts come from getTotalDue,
     * getMinRestoreAmount and the over-30-day past-due value.
     */
    fun getAmountData(
        context: Context,
        isDigitalPaFlow: Boolean,
        currentOtherAmount: Float?,
        paInstallmentAmount: Float?,
        paInstallmentDate: String?
    ): OTPAmountData {
        // The fee breakdown is offered only for a suspended account outside the digital PA flow
        // whose quote carries a restore fee above zero.
        val hasRestoreFee = isInvoluntarySuspended() && !isDigitalPaFlow && hasRestoreFee()

        // False only when suspended, not in digital PA, and the total equals the minimum restore
        // amount. For example, a total of 120 and a minimum of 120 disable the full option, since
        // both options would show the same 120.
        val isFullPayment =
            !isInvoluntarySuspended() || isDigitalPaFlow || getTotalDue() != getMinRestoreAmount()
        // A zero or negative total, as for a credited account, hides the full-balance option.
        val showFullPay = getTotalDue() > 0

        val fullPayAmountDesc =
            context.getString(if (isInvoluntarySuspended() && !isDigitalPaFlow) R.string.otp_landing_amount_pay_full else R.string.otp_landing_amount_total_balance)
        val fullPayAmount = MoneyHelper.convertToMoneyString(getTotalDue())
        val pastDueDesc =
            context.getString(if (isInvoluntarySuspended() && !isDigitalPaFlow) R.string.otp_landing_amount_due_today else R.string.otp_landing_amount_past_due)
        val fullPayDescription = when {
            isDigitalPaFlow -> context.getString(R.string.otp_landing_amount_description_pa)
            isInvoluntarySuspended() -> context.getString(R.string.otp_landing_amount_description_restore_service)
            else -> ""
        }

        // In digital PA the over-30-day past-due value must be present, because the !! throws if
        // it is null. Suspended accounts show the minimum restore amount, and all others show the
        // plain past-due balance.
        val pastDueAmount = when {
            isDigitalPaFlow -> MoneyHelper.convertToMoneyString(getPastDueAmountGreaterThan30days()!!)
            isInvoluntarySuspended() -> getMinRestoreAmountText()
            else -> getPastDueAmountText()
        }

        // In the normal flow the second option appears only when part of the balance is past due.
        // For example, a total of 200 with 50 past due shows it, but 50 of 50 does not, because it
        // would repeat the first option.
        val showLowerAmount = isDigitalPaFlow
                || isInvoluntarySuspended()
                || (getPastDueBalance() > 0 && getTotalDue() != getPastDueBalance())

        // A supplied installment replaces the free-entry option: exactly one of the other and
        // installment options is visible.
        val showOtherAmount = paInstallmentAmount == null

        // The floor shown in the other-amount warning; it is null in the normal flow, where no
        // minimum is enforced here.
        val minAmount = when {
            isDigitalPaFlow -> getPastDueAmountGreaterThan30days()
            isInvoluntarySuspended() -> getMinRestoreAmount()
            else -> null
        }

        val otherAmountDesc = when {
            isDigitalPaFlow -> context.getString(R.string.otp_landing_amount_other_warning_pa)
            isInvoluntarySuspended() -> context.getString(R.string.otp_landing_amount_other_warning)
            else -> ""
        }

        val minAmountDesc = when {
            isDigitalPaFlow -> context.getString(
                R.string.otp_landing_amount_other_focus_message_pa,
                MoneyHelper.convertToMoneyString(getPastDueAmountGreaterThan30days()!!)
            )
            else -> ""
        }

        // The installment date is formatted only when present; a null or blank date leaves the
        // description empty.
        val installmentDescription = if (!paInstallmentDate.isNullOrBlank()) {
            context.getString(
                R.string.otp_landing_amount_installment_description,
                DateTimeUtils.getOTPInstallmentDate(paInstallmentDate)
            )
        } else {
            ""
        }

        // first: the full balance; second: the past due (or restore) amount; other: a typed amount
        // between the minimum and the total; paInstallment: the payment arrangement's installment.
        return OTPAmountData(
            firstVisible = showFullPay,
            firstEnabled = isFullPayment,
            firstTitle = fullPayAmountDesc,
            firstAmount = fullPayAmount,
            firstShowDetails = hasRestoreFee,
            secondVisible = showLowerAmount,
            secondTitle = pastDueDesc,
            secondAmount = pastDueAmount,
            secondDescription = fullPayDescription,
            secondShowDetails = hasRestoreFee,
            otherVisible = showOtherAmount,
            otherWarningAmount = minAmount,
            otherWarningMessage = otherAmountDesc,
            otherOnFocusMessage = minAmountDesc,
            otherAmount = currentOtherAmount,
            otherOverPayAmount = getTotalDue(),
            paInstallmentVisible = !showOtherAmount,
            paInstallmentAmount = paInstallmentAmount ?: 0f,
            paInstallmentDescription = installmentDescription
        )
    }

    /**
     * Picks the first method that is both flagged default and usable. If none qualifies it falls
     * back to the first usable method, and returns null when nothing is usable or the list is
     * absent.
     */
    fun getDefaultMethod(): PaymentMethod? {
        val defaultMethods = paymentDataModel.paymentMethods?.paymentMethodList ?: emptyList()
        return defaultMethods.find { it.defaultPaymentMethodIndicator == true && isUsablePaymentMethod(it) }
            ?: defaultMethods.find { isUsablePaymentMethod(it) }
    }

    /**
     * Fills the landing page in one object. The PA flow takes its banner text from the caller;
     * otherwise the banner depends on digital PA, the due date and the total due. The method
     * section and the date section are filled the same way for every flow.
     */
    fun getLandingPageData(
        context: Context,
        isDigitalPaFlow: Boolean,
        selectedMethod: PaymentMethod?,
        isPAFlow: Boolean?,
        paBannerText: String?
    ): OTPLandingPageData {
        val landingPageData = OTPLandingPageData()

        // Only an explicit true counts; a null isPAFlow takes the non-PA path.
        if (isPAFlow == true) {
            landingPageData.title = context.getString(R.string.otp_landing_toolbar_title)
            landingPageData.bannerText = paBannerText
            landingPageData.bannerIcon = R.drawable.ic_warning
            landingPageData.bannerIconContentDescription =
                context.getString(R.string.content_description_icon_warning)
        } else {
            landingPageData.title = if (isDigitalPaFlow) {
                context.getString(R.string.otp_landing_toolbar_title_digital_pa)
            } else {
                context.getString(R.string.otp_landing_toolbar_title)
            }

            if (isDigitalPaFlow) {
                // Requires the over-30-day past-due value, because !! throws when it is null in
                // the digital PA flow.
                val amount = MoneyHelper.convertToMoneyString(getPastDueAmountGreaterThan30days()!!)
                landingPageData.bannerText = context.getString(R.string.otp_landing_banner_digital_pa, amount)
                landingPageData.bannerIcon = R.drawable.ic_calendar_white
            } else {
                val dueDate = paymentDataModel.paymentDetails.paymentDueDate
                // With no due date there is nothing to put in the banner, so the text is cleared
                // and the icon is left as the default object set it.
                if (dueDate.isNullOrEmpty()) {
                    landingPageData.bannerText = null
                } else {
                    // A zero or negative total shows the no-amount message and removes the
                    // calendar icon.
                    if (getTotalDue() <= 0) {
                        landingPageData.bannerText = context.getString(R.string.otp_landing_banner_no_amount)
                        landingPageData.bannerIcon = null
                    } else {
                        landingPageData.bannerText = context.getString(
                            R.string.otp_landing_banner,
                            getTotalDueText(),
                            formatDate("MMM. d, yyyy", dueDate)
                        )
                        landingPageData.bannerIcon = R.drawable.ic_calendar_white
                    }
                }
            }
        }

        landingPageData.hasMethod = (selectedMethod != null)
        // The !! below relies on hasMethod having just been derived from selectedMethod being
        // non-null.
        if (landingPageData.hasMethod) {
            landingPageData.methodIcon = getMethodIconResId(selectedMethod!!)
            landingPageData.methodLastFour = getMaskedLastFour(selectedMethod)
            landingPageData.methodNickname = selectedMethod.getName(context)
            landingPageData.paymentMethodType =
                TMOPaymentUtils.getCardTypeA11Text(getCardType(context, selectedMethod))
        } else {
            // Without a method, the nickname slot carries the hint text that prompts the user to
            // pick one.
            landingPageData.methodNickname = context.getString(R.string.otp_landing_method_hint)
        }

        landingPageData.dateValue = getPaymentDateText()
        landingPageData.editDateMode = getEditDateMode(isDigitalPaFlow, isPAFlow)
        landingPageData.eligibleToUseOTP = isEligibleForOtp()
        // Shown when the response marks PA eligibility, or when any amount is over 30 days past
        // due; a null past-due value counts as 0.
        landingPageData.showPaInfo =
            paymentDataModel.isPAEligible == true || (getPastDueAmountGreaterThan30days() ?: 0f) > 0

        TmoLog.d("<OTP> OTPLandingPageData: \n" + landingPageData.prettyPrint())

        return landingPageData
    }


    /**
     * Builds the past-due breakdown for a suspended account. generateQuote and its past-due, fee
     * and tax fields must all be non-null, because each !! throws otherwise. The total is taken
     * from getMinRestoreAmount, not added up from the three parts shown.
     */
    fun getOTPDetailsPastDueDialogData(): OTPDetailsPastDueDialogData {
        val generateQuote = paymentDataModel.generateQuote
        val pastDueBalance = MoneyHelper.convertToMoneyString(generateQuote?.pastDueAmount!!)
        val restoreFees = MoneyHelper.convertToMoneyString(generateQuote.totalRestoreFeeWithOutTax!!)
        val taxesAndFees = MoneyHelper.convertToMoneyString(generateQuote.totalRestoreTax!!)
        val total = getMinRestoreAmountText()

        val otpDetailsAmountData = OTPDetailsPastDueDialogData()
        otpDetailsAmountData.pastDueBalance = pastDueBalance
        otpDetailsAmountData.restoreFee = restoreFees
        otpDetailsAmountData.taxesAndFees = taxesAndFees
        otpDetailsAmountData.total = total

        TmoLog.d("<OTP> OTPDetailsPastDueDialogData: \n" + otpDetailsAmountData.prettyPrint())
        return otpDetailsAmountData
    }

    /**
     * Like the past-due dialog, but it adds the current balance and uses getTotalDue as the total.
     * The same non-null quote fields are required.
     */
    fun getOTPDetailsTotalBalanceDialogData(): OTPDetailsTotalBalanceDialogData {
        val generateQuote = paymentDataModel.generateQuote
        val currentBalance = MoneyHelper.convertToMoneyString(generateQuote?.currentDueAmount!!)
        val pastDueBalance = MoneyHelper.convertToMoneyString(generateQuote.pastDueAmount!!)
        val restoreFees = MoneyHelper.convertToMoneyString(generateQuote.totalRestoreFeeWithOutTax!!)
        val taxesAndFees = MoneyHelper.convertToMoneyString(generateQuote.totalRestoreTax!!)
        val total = MoneyHelper.convertToMoneyString(getTotalDue())

        val otpDetailsAmountData = OTPDetailsTotalBalanceDialogData()
        otpDetailsAmountData.currentBalance = currentBalance
        otpDetailsAmountData.pastDueBalance = pastDueBalance
        otpDetailsAmountData.restoreFee = restoreFees
        otpDetailsAmountData.taxesAndFees = taxesAndFees
        otpDetailsAmountData.total = total

        TmoLog.d("<OTP> OTPDetailsTotalBalanceDialogData: \n" + otpDetailsAmountData.prettyPrint())
        return otpDetailsAmountData
    }

    /**
     * Formats the current device time with a fixed US locale, so the digits do not depend on the
     * user's locale.
     */
    fun createPaymentTimestamp(): String {
        val sdf = SimpleDateFormat("ddMMyyyyHHmmss", Locale.US)
        return sdf.format(Date())
    }

    /**
     * Assembles the process-payment request from the response, the signed-in MSISDN and the chosen
     * method. The chosen method's nickname is URL-encoded in place by encodeNickNames before it is
     * attached.
     */
    fun getPaymentBody(
        paymentAmount: Float,
        paymentMethod: PaymentMethod
    ): OtpProcessPaymentRequest {
        // One clock reading is used for both the creation time and the terms-agreement time, so
        // the two always match.
        val currentTime = System.currentTimeMillis()

        // ban number
        val banNumber = paymentDataModel.banNumber

        // business details
        val bussinessDetails: BusinessDetails? = paymentDataModel.bussinessDetails

        // msisdn
        val msisdn = loginManager.getMsisdn()

        // timestamp
        val timeStamp: String = createPaymentTimestamp()

        // payment date
        val paymentDate = paymentDataModel.paymentDetails.paymentDate

        // payment method
        val otpMethod = encodeNickNames(paymentMethod)

        // transaction type
        val txType = paymentDataModel.paymentDetails.transactionType

        // email
        val email = paymentDataModel.email


        // The quote ID is sent only for suspended accounts and is null otherwise, even if a quote
        // exists.
        val quoteId = if (isInvoluntarySuspended()) paymentDataModel.generateQuote?.quoteId else null


        // The request is dated with the chosen payment date; agreeing to the terms is the signature.
        val otpProcessPaymentRequest = OtpProcessPaymentRequest(
            accountNumber = banNumber,
            bussinessDetails = bussinessDetails ?: BusinessDetails(),
            chargeAmount = paymentAmount,
            creationTime = currentTime,
            msisdn = msisdn,
            dated = paymentDate,
            paymentMethod = otpMethod,
            termsAgreementIndicator = true,
            termsAgreementTime = currentTime,
            transactionType = txType,
            primaryEmailAddress = email,
            quoteId = quoteId
        )

        TmoLog.d("<OTP> Payment Request body created")
        return otpProcessPaymentRequest
    }

    /**
     * Collects what the date picker needs: the chosen date, the due date, the raw total balance
     * and the FDP date. The message under the calendar switches to the no-amount text when
     * getTotalDue is zero or less.
     */
    fun getSelectDateData(context: Context): OTPSelectDateData {
        val paymentDate = paymentDataModel.paymentDetails.paymentDate
        val paymentDueDate = paymentDataModel.paymentDetails.paymentDueDate
        val totalBalanceDue = paymentDataModel.paymentDetails.totalBalanceDue
        val fdpDate = paymentDataModel.fdpDate

        val tidbitMessage = if (getTotalDue() > 0) {
            context.getString(
                R.string.otp_calendar_amount_date_due,
                getTotalDueText(),
                getPaymentDueDateText()
            )
        } else {
            context.getString(R.string.otp_landing_banner_no_amount)
        }

        return OTPSelectDateData(
            paymentDate = paymentDate,
            paymentDueDate = paymentDueDate,
            amountDue = totalBalanceDue,
            fdpDate = fdpDate,
            tidbitMessage = tidbitMessage,
        )
    }

    /**
     * Builds the method picker. It marks the selected method by alias and enables each method by
     * type, eligibility and status. It then orders the list so the method added this session comes
     * first, the default method second, and the rest follow in response order.
     */
    fun getSelectMethodPageData(
        context: Context,
        selectedMethod: PaymentMethod?,
    ): PaymentSelectMethodData {
        val paySelectMethodData = PaymentSelectMethodData()

        val paymentMethods = paymentDataModel.paymentMethods

        // All three wallet flags and the methods block itself must be present, because each !!
        // throws on null.
        paySelectMethodData.isLimitReached = paymentMethods?.isWalletCapacityReached!!
        paySelectMethodData.enableAddCard = paymentMethods.eligibleForCardPayment!!
        paySelectMethodData.enableAddBank = paymentMethods.eligibleForBankPayment!!

        val methods = arrayListOf<PaymentMethodItemData>()

        paySelectMethodData.enableContinue = (selectedMethod != null)

        //walletId == null - newly added in session
        var newAddition: PaymentMethodItemData? = null

        //defaultPaymentMethodIndicator == true - default method
        var defaultMethod: PaymentMethodItemData? = null

        val paymentMethodList = paymentMethods.paymentMethodList
        paymentMethodList?.forEach { paymentMethod ->
            val methodItem = PaymentMethodItemData()

            val selectedBank = selectedMethod?.bankAccount?.bankAccountAlias
            val currentBank = paymentMethod.bankAccount?.bankAccountAlias

            // Aliases are compared with ==, and a null alias on the selected method never counts
            // as a match.
            if (selectedBank != null && selectedBank == currentBank) {
                methodItem.isSelected = true
            } else {
                val selectedCard = selectedMethod?.creditCard?.cardAlias
                val currentCard = paymentMethod.creditCard?.cardAlias

                if (selectedCard != null && selectedCard == currentCard) {
                    methodItem.isSelected = true
                }
            }

            // enable based on payment method type
            methodItem.apply {
                isCard = paymentMethod.creditCard != null
                expiration = getExpiration(paymentMethod)

                // A card is usable only when card payments are allowed, its status is VALID
                // (case-insensitive), and isCardExpired is explicitly false. A null expiry flag
                // also disables it.
                if (isCard) {
                    if (paySelectMethodData.enableAddCard) {
                        val card = paymentMethod.creditCard

                        enableMethod =
                            card != null
                                    && card.paymentMethodStatus.equals("VALID", true)
                                    && card.isCardExpired == false

                    } else {
                        enableMethod = false
                    }

                    if (!enableMethod) {
                        // Expired cards get the expiry message even when card payments are not
                        // allowed; other disabled cards get the generic card error only when card
                        // payments are allowed.
                        if (paymentMethod.creditCard?.isCardExpired == true) {
                            errorMessage =
                                context.getString(R.string.payments_method_expired, expiration)
                            isCardExpired = true
                        } else {
                            if (paySelectMethodData.enableAddCard) {
                                errorMessage =
                                    context.getString(R.string.payments_method_error_card)
                            }
                        }
                    }
                } else {
                    if (paySelectMethodData.enableAddBank) {
                        val bank = paymentMethod.bankAccount
                        // A missing bank account gives a null status, which does not equal VALID,
                        // so the method is disabled.
                        enableMethod = bank?.paymentMethodStatus.equals("VALID", true)
                    } else {
                        enableMethod = false
                    }

                    if (!enableMethod) {
                        isCardExpired = true

                        if (paySelectMethodData.enableAddBank) {
                            errorMessage =
                                context.getString(R.string.payments_method_error_bank)
                        }
                    }
                }

                // Counts as default only when it is flagged default and also already stored in the
                // wallet; a default flag on a method added this session is ignored.
                isDefault =
                    (paymentMethod.defaultPaymentMethodIndicator == true && paymentMethod.walletId != null)

                icon = getMethodIconResId(paymentMethod)
                lastFourDigits = getMaskedLastFour(paymentMethod)
                name = paymentMethod.getName(context)
                this.method = paymentMethod
                description = buildDescription(context, isDefault, expiration)
                paymentMethodType =
                    TMOPaymentUtils.getCardTypeA11Text(getCardType(context, paymentMethod))
            }

            // Default and session-added items are held back from the list here and inserted at the
            // top after the loop.
            if (methodItem.isDefault) {
                defaultMethod = methodItem
            } else if (paymentMethod.walletId == null) {
                newAddition = methodItem
            } else {
                methods.add(methodItem)
            }
        }

        //add default and newly added to the top of list
        defaultMethod?.let {
            // Inserted at index 0 first, so the session-added item inserted next pushes it to
            // second place.
            methods.add(0, it)
        }

        newAddition?.let {
            methods.add(0, it)
        }

        paySelectMethodData.methods = methods

        TmoLog.d("<OTP> PaymentSelectMethodData:\n" + paySelectMethodData.prettyPrint())
        return paySelectMethodData
    }

    /**
     * Returns a hint for the amount being typed, or null when no amount is entered or no rule
     * matches. For example, with 80 over 30 days past due and a total of 200, an amount of 100
     * gives the PA hint and 250 gives null.
     */
    fun getTidbitMessage(context: Context, isDigitalPaFlow: Boolean, currentAmount: Float?): String? {

        if (currentAmount == null) {
            return null
        }

        return when {

            // digital PA: amount covers the 30+ day past due but not the total due
            isDigitalPaFlow && currentAmount >= getPastDueAmountGreaterThan30days()!! && currentAmount < getTotalDue() ->
                context.getString(R.string.otp_landing_tidbit_pa)

            // For a suspended account outside digital PA, any amount at or above the minimum
            // restore amount shows the restore hint.
            !isDigitalPaFlow && isInvoluntarySuspended() && currentAmount >= getMinRestoreAmount() ->
                context.getString(R.string.otp_tidbit_suspended)

            else -> null
        }
    }

    /**
     * Returns the web link for setting up a payment arrangement, or null when the response has no
     * CTA block or no such link.
     */
    fun getWebPaLink(): String? {
        return paymentDataModel.ctas?.setupPaymentArrangement
    }

    /**
     * Builds a label of the card type and masked last four for cards, or the bank label and masked
     * last four for banks. A card with no type prints the text null in the label.
     */
    fun getMethodDescription(
        context: Context, method: PaymentMethod
    ): String {

        val desc = if (method.creditCard != null) {
            val type = method.creditCard?.type
            val lastFour = getMaskedLastFour(method)
            "${type} ${lastFour}"
        } else {
            val type = context.getString(R.string.payments_success_details_value_bank_type)
            val lastFour = getMaskedLastFour(method)
            "${type} ${lastFour}"
        }

        return desc
    }

    /**
     * Returns the card type or the bank account label; a card whose type is null makes the !!
     * throw.
     */
    fun getMethodType(
        context: Context, method: PaymentMethod
    ): String {

        val type = if (method.creditCard != null) {
            method.creditCard?.type
        } else {
            context.getString(R.string.payments_success_bank_account)
        }

        return type!!
    }

    fun isInvoluntarySuspended(): Boolean {
        return paymentDataModel.isInvoluntarySuspension == true
    }

    /**
     * True only when the over-30-day past-due amount is present and greater than 0.
     */
    fun hasValidDigitalPaAmount(): Boolean {
        return (getPastDueAmountGreaterThan30days() ?: 0f) > 0
    }

    /**
     * Puts the new method at the front of a copied list and stores that copy back. If the response
     * has no list yet, the copy is null and nothing is added.
     */
    fun addMethod(newMethod: PaymentMethod) {
        val paymentMethods = paymentDataModel.paymentMethods
        val methodList = paymentMethods?.paymentMethodList?.toMutableList()
        methodList?.add(0, newMethod)
        paymentDataModel.paymentMethods?.paymentMethodList = methodList
    }

    /**
     * Deletes the first stored method whose bank alias equals the alias in the metadata, and
     * returns that alias. It returns null when the metadata alias is null or nothing matches.
     */
    fun removeBankMethod(bankPayMetadata: BankPayMetadata): String? {

        var removed: PaymentMethod? = null

        val paymentMethods = paymentDataModel.paymentMethods
        paymentMethods?.paymentMethodList?.forEach {
            val newBank = bankPayMetadata.bankInfo
            val alias = it.bankAccount?.bankAccountAlias
            val newAlias = newBank.bankAccountAlias

            // contentEquals compares the alias text, and a null stored alias never matches.
            if (newAlias != null && alias?.contentEquals(newAlias) == true) {
                removed = it
                removeStoredMethod(removed)
                return alias
            }
        }

        removeStoredMethod(removed)

        return null
    }

    /**
     * Card version of removeBankMethod: deletes the first method whose card alias equals the
     * metadata's card alias, returns it, and returns null on no match.
     */
    fun removeCardMethod(authCardPayMetadata: AuthCardPayMetadata): String? {

        var removed: PaymentMethod? = null

        val newCard = authCardPayMetadata.cardInfo
        val paymentMethods = paymentDataModel.paymentMethods
        paymentMethods?.paymentMethodList?.forEach {

            val currentAlias = it.creditCard?.cardAlias
            val newAlias = newCard.cardAlias

            if (newAlias != null && currentAlias?.contentEquals(newAlias) == true) {

                val alias = it.creditCard?.cardAlias

                removed = it
                removeStoredMethod(removed)

                return alias
            }
        }

        removeStoredMethod(removed)

        return null
    }

    /**
     * Removes one method with a null or empty wallet ID, meaning a method not yet stored. If
     * several qualify, the last one in the list is removed.
     */
    fun removeSessionMethod() {

        var removed: PaymentMethod? = null

        val paymentMethods = paymentDataModel.paymentMethods
        paymentMethods?.paymentMethodList?.forEach {

            val newCardWalletId = it.walletId
            if (newCardWalletId.isNullOrEmpty()) {
                removed = it
            }
        }

        removed?.let { removedItem ->
            val paymentMethods = paymentDataModel.paymentMethods?.paymentMethodList?.toMutableList()
            paymentMethods?.remove(removedItem)
            paymentDataModel.paymentMethods?.paymentMethodList = paymentMethods
        }
    }

    /**
     * Removes the method by list equality from a copied list and writes the copy back. It also
     * sets wallet capacity as not reached, so enableSaveToWallet returns true afterwards; a null
     * argument does nothing.
     */
    fun removeStoredMethod(methodToRemove: PaymentMethod?) {
        methodToRemove?.let {
            val paymentMethods = paymentDataModel.paymentMethods?.paymentMethodList?.toMutableList()
            paymentMethods?.remove(it)
            paymentDataModel.paymentMethods?.paymentMethodList = paymentMethods
            paymentDataModel.paymentMethods?.isWalletCapacityReached = false
        }
    }

    /**
     * Copies the holder name, nickname and default flag from the metadata onto the first method
     * with a matching bank alias, mutating it in place, and returns it or null.
     */
    fun updateBankMethod(bankPayMetadata: BankPayMetadata): PaymentMethod? {
        var updatedItem: PaymentMethod? = null

        val paymentMethods = paymentDataModel.paymentMethods

        paymentMethods?.paymentMethodList?.run {
            // Setting a new default first clears the flag on every method. This runs before the
            // search, so it stays in effect even when no alias matches.
            if (bankPayMetadata.isSetAsDefault) {
                forEach {
                    it.defaultPaymentMethodIndicator = false
                }
            }

            forEach {
                val currentAlias = it.bankAccount?.bankAccountAlias
                val newBank = bankPayMetadata.bankInfo
                val newAlias = newBank.bankAccountAlias

                if (newAlias != null && currentAlias?.contentEquals(newAlias) == true) {

                    // toString turns a null name or nickname into the text null rather than
                    // leaving it null.
                    it.bankAccount?.accountHolderName = newBank.name.toString()
                    it.bankAccount?.nickName = newBank.nickName.toString()
                    it.defaultPaymentMethodIndicator = bankPayMetadata.isSetAsDefault

                    updatedItem = it

                    // Leaves the run block after the first match, so later methods with the same
                    // alias are not touched.
                    return@run
                }
            }
        }



        return updatedItem
    }

    /**
     * Card version of updateBankMethod. It also copies the CVV, expiry and ZIP, and marks the card
     * valid and unexpired so the picker enables it again.
     */
    fun updateCardMethod(authCardPayMetadata: AuthCardPayMetadata): PaymentMethod? {
        var updatedItem: PaymentMethod? = null

        val newCard = authCardPayMetadata.cardInfo
        val paymentMethods = paymentDataModel.paymentMethods


        paymentMethods?.paymentMethodList?.run {
            if (authCardPayMetadata.isSetAsDefault) {
                forEach {
                    it.defaultPaymentMethodIndicator = false
                }
            }

            forEach {
                val currentAlias = it.creditCard?.cardAlias
                val newAlias = newCard.cardAlias

                if (newAlias != null && currentAlias?.contentEquals(newAlias) == true) {

                    it.creditCard?.cardHolderName = newCard.name.toString()
                    it.creditCard?.cvv = newCard.cvv.toString()
                    // Strips the slash so an expiry of 05/26 is stored as 0526, the four-character
                    // form that getExpiration splits back apart.
                    it.creditCard?.expirationMonthYear = newCard.expiry.toString().replace("/", "")
                    it.creditCard?.nickName = newCard.nickName.toString()

                    it.creditCard?.isCardExpired = false
                    it.creditCard?.paymentMethodStatus = "VALID"

                    val address = it.creditCard?.billingAddress

                    // An existing billing address keeps its other fields and only the ZIP changes;
                    // otherwise a new address holding just the ZIP is attached.
                    if (address != null) {
                        address.zip = newCard.zipCode.toString()
                    } else {
                        val newAddress = BillingAddress()
                        newAddress.zip = newCard.zipCode.toString()
                        it.creditCard?.billingAddress = newAddress
                    }

                    it.defaultPaymentMethodIndicator = authCardPayMetadata.isSetAsDefault
                    updatedItem = it

                    return@run
                }
            }
        }



        return updatedItem
    }

    /**
     * Digital PA always suppresses date editing. FDP eligibility then enables it even in the PA
     * flow, PA alone suppresses it, and everything else disables it.
     */
    fun getEditDateMode(
        isDigitalPaFlow: Boolean,
        isPAFlow: Boolean?
    ): OTPEditDateMode {
        return if (isDigitalPaFlow) {
            OTPEditDateMode.SUPPRESSED
        } else {
            if (paymentDataModel.isFdpEligible == true) {
                OTPEditDateMode.ENABLED
            } else if (isPAFlow == true) {
                OTPEditDateMode.SUPPRESSED
            } else {
                OTPEditDateMode.DISABLED
            }
        }
    }

    /**
     * Changes the date on the shared response, so later landing pages, payment requests and
     * success subtitles use it.
     */
    fun updatePaymentDate(date: String) {
        paymentDataModel.paymentDetails.paymentDate = date
    }

    /**
     * Uses the quote total for a suspended account when present. Otherwise it uses the plain total
     * balance, which must be non-null or the !! throws.
     */
    fun getTotalDue(): Float {
        val fullAmt =
            if (isInvoluntarySuspended()) paymentDataModel.generateQuote?.totalDue else null
        return fullAmt ?: paymentDataModel.paymentDetails.totalBalanceDue!!
    }

    fun getTotalDueText(): String {
        return MoneyHelper.convertToMoneyString(getTotalDue())
    }

    /**
     * A missing past-due balance counts as 0.
     */
    fun getPastDueBalance(): Float {
        return paymentDataModel.paymentDetails.pastDueBalance ?: 0f
    }

    fun getPastDueAmountText(): String {
        return MoneyHelper.convertToMoneyString(getPastDueBalance())
    }

    /**
     * Returned as is and may be null; several callers apply !! to it in the digital PA flow.
     */
    fun getPastDueAmountGreaterThan30days(): Float? {
        return paymentDataModel.paymentDetails.pastDueAmountGreaterThan30days
    }

    /**
     * The payment date must be set, because !! throws otherwise; it is formatted as the full
     * month, day and year.
     */
    fun getPaymentDateText(): String {
        val paymentDate = paymentDataModel.paymentDetails.paymentDate!!
        return formatDate("MMMM d, yyyy", paymentDate)
    }

    /**
     * Same source as getPaymentDateText, but without the year, for the success subtitle.
     */
    fun getPaymentDateShort(): String {
        val paymentDate = paymentDataModel.paymentDetails.paymentDate!!
        return formatDate("MMMM d", paymentDate)
    }

    /**
     * Requires a due date, because !! throws otherwise.
     */
    fun getPaymentDueDateText(): String {
        val paymentDueDate = paymentDataModel.paymentDetails.paymentDueDate!!
        return formatDate("MMMM d", paymentDueDate)
    }

    /**
     * A card is checked before a bank account, so a method holding both is judged only as a card.
     * Its type must be allowed by the matching eligibility flag, or the method is unusable.
     */
    fun isUsablePaymentMethod(paymentMethod: PaymentMethod): Boolean {
        return when {
            paymentMethod.creditCard != null && paymentDataModel.paymentMethods?.eligibleForCardPayment == true -> {
                paymentMethod.creditCard?.paymentMethodStatus.equals("VALID", true) &&
                        paymentMethod.creditCard?.isCardExpired == false
            }

            paymentMethod.bankAccount != null && paymentDataModel.paymentMethods?.eligibleForBankPayment == true -> {
                paymentMethod.bankAccount?.paymentMethodStatus.equals("VALID", true)
            }

            else -> {
                false
            }
        }
    }

    /**
     * True when either card or bank payments are allowed; a missing methods block gives false.
     */
    fun isEligibleForOtp(): Boolean {
        val paymentMethods = paymentDataModel.paymentMethods
        return (paymentMethods?.eligibleForCardPayment == true) ||
                (paymentMethods?.eligibleForBankPayment == true)
    }

    /**
     * Returns the card type, BANK for bank accounts, the unknown-card text for a method with
     * neither, and an empty string for a null method. A card with a null type makes the !! throw.
     */
    fun getCardType(context: Context, method: PaymentMethod?): String {
        return method?.creditCard?.let {
            it.type!!
        }
            ?: method?.bankAccount?.let {
                "BANK"
            }
            ?: method?.let {
                context.getString(R.string.payments_unknown_card)
            }
            ?: ""
    }

    /**
     * Turns four characters such as 0526 into 05/26; any other length, or no card, gives null.
     */
    fun getExpiration(method: PaymentMethod): String? {
        return method.creditCard?.expirationMonthYear?.let {
            if (it.length == 4) {
                it.substring(0, 2) + "/" + it.substring(2, 4)
            } else {
                null
            }
        }
    }

    /**
     * Joins the default label and the expiry with one space, for example the default label
     * followed by 05/26. It returns null when both are absent.
     */
    fun buildDescription(context: Context, isDefault: Boolean, expiration: String?): String? {
        var description = StringBuilder()

        if (isDefault) {
            description.append(context.getString(R.string.payments_method_default))
        }

        if (expiration != null) {
            if (description.isNotEmpty()) {
                description.append(" ")
            }

            description.append(expiration)
        }

        return (if (description.isNotEmpty()) description.toString() else null)
    }

    /**
     * Reads the card holder for cards and the account holder for banks; a missing name makes the
     * !! throw.
     */
    fun getAccountHolderName(selectedMethod: PaymentMethod): String {
        val holderName = if (selectedMethod.creditCard != null) {
            selectedMethod.creditCard?.cardHolderName
        } else {
            selectedMethod.bankAccount?.accountHolderName
        }

        return holderName!!
    }

    /**
     * Prefers the stored last-four field. Failing that, it takes the last four characters of the
     * full card or account number, so 12345678 gives 5678, and a number shorter than four gives an
     * empty string.
     */
    fun getLastFourOfNumber(paymentMethod: PaymentMethod): String {
        val lastFourDigits = getLastFourDigits(paymentMethod)
        if (lastFourDigits.isNullOrEmpty().not()) {
            return lastFourDigits!!
        }

        val paymentMethodNumber =
            (paymentMethod.creditCard?.cardNumber ?: paymentMethod.bankAccount?.accountNumber) ?: ""
        var lastFour = ""
        if (paymentMethodNumber.length >= 4) {
            lastFour = paymentMethodNumber.substring((paymentMethodNumber.length) - 4)
        }

        return lastFour
    }

    /**
     * The card's last four wins over the bank's; null when neither is present.
     */
    fun getLastFourDigits(paymentMethod: PaymentMethod): String? {
        return paymentMethod.creditCard?.last4CardNumber
            ?: paymentMethod.bankAccount?.accountNumberLastFour
    }

    /**
     * Prefixes the last four with an asterisk, so 5678 becomes *5678, and an empty last four gives
     * just *.
     */
    fun getMaskedLastFour(method: PaymentMethod): String {
        val lastFour = getLastFourOfNumber(method)
        return if (lastFour.length >= 0) {
            ("*${lastFour}")
        } else {
            ""
        }
    }

    /**
     * Any method without a card, including one with neither card nor bank, gets the bank icon.
     */
    fun getMethodIconResId(paymentInfo: PaymentMethod): Int {
        val icon = when {
            paymentInfo.creditCard != null -> {
                TMOPaymentUtils.getCreditCardIconResId(paymentInfo.creditCard?.type)
            }

             else -> {
                R.drawable.ic_bank
            }
        }

        return icon
    }

    /**
     * Parses yyyy-MM-dd with the default locale and reformats it with the given pattern.
     * Unparseable input is logged and returned unchanged, so callers always get a string back.
     */
    fun formatDate(pattern: String, oldDate: String): String {
        val oldDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        try {
            val date: Date = oldDateFormat.parse(oldDate) ?: return oldDate
            val newDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            return newDateFormat.format(date)
        } catch (e: ParseException) {
            TmoLog.e(e)
        }
        return oldDate
    }

    /**
     * Uses the quote's minimum restore amount when present, and otherwise the past-due balance,
     * which is 0 when that is missing.
     */
    fun getMinRestoreAmount(): Float {
        val paymentDetails = paymentDataModel.generateQuote
        return paymentDetails?.minAmountToRestoreAccount ?: getPastDueBalance()
    }

    fun getMinRestoreAmountText(): String {
        return MoneyHelper.convertToMoneyString(getMinRestoreAmount())
    }

    /**
     * A missing quote or fee counts as 0, so only a positive fee returns true.
     */
    fun hasRestoreFee(): Boolean {
        return (paymentDataModel.generateQuote?.totalRestoreFee?.toFloat() ?: 0f) > 0f
    }

    /**
     * Replaces the nickname on the passed object itself with its URL-encoded form, either the
     * card's or, if the card has none, the bank's. The same object is returned, and encoding it
     * again would encode the already-encoded text.
     */
    fun encodeNickNames(paymentMethod: PaymentMethod): PaymentMethod {

        if (paymentMethod.creditCard?.nickName != null) {
            paymentMethod.creditCard?.let {
                val encodedNickname = Uri.encode(paymentMethod.creditCard?.nickName)
                it.nickName = encodedNickname
            }
        } else if (paymentMethod.bankAccount?.nickName != null) {
            paymentMethod.bankAccount?.let {
                val encodedNickname = Uri.encode(paymentMethod.bankAccount?.nickName)
                it.nickName = encodedNickname
            }
        }

        return paymentMethod
    }

    /**
     * True only when the capacity flag is explicitly false; a missing flag gives false.
     */
    fun enableSaveToWallet(): Boolean {
        return (paymentDataModel.paymentMethods?.isWalletCapacityReached == false)
    }

    /**
     * Builds the success page from the charge result. It stores the amount and authorization time
     * for non-FDP payments, then picks the title, subtitle and follow-up message from the FDP, PA,
     * digital PA and suspension state. Last it fills an ordered details table.
     */
    fun processPaymentResponseData(
        context: Context,
        response: OtpProcessPaymentResponse,
        paymentMethod: PaymentMethod,
        isDigitalPaFlow: Boolean,
        isPAFlow: Boolean?
    ): OTPSuccessPageData {

        // A missing charge amount is treated as 0, which affects every amount comparison below.
        val chargeAmount = response.chargeAmount ?: 0F

        var isFdp = response.isFdp == true


        // Only immediate payments are recorded; an FDP payment is not stored in the preferences.
        if (!isFdp) {
            val authorizationTimeStr = response.authorizationTime
            //(?: -> if authorization time is null or Long parsing fails, will use System.currentTimeMillis())
            val authorizationTime = (authorizationTimeStr?.toLongOrNull() ?: System.currentTimeMillis())

            PaymentsPreferences().storeSuccessfulPaymentData(authorizationTime, chargeAmount)
        }

        val successPageData = OTPSuccessPageData()

        var showUpdateFdpDialog = true

        // suspended account whose payment reaches the minimum restore amount
        val isRestored = !isDigitalPaFlow && isInvoluntarySuspended() && chargeAmount >= getMinRestoreAmount()

        val title = if (isRestored) {
            context.getString(R.string.otp_success_title_suspended)
        } else {
            context.getString(R.string.otp_success_title)
        }
        successPageData.title = title

        var subTitle : String

        if (isFdp) {
            subTitle = context.getString(R.string.otp_success_subtitle_fdp, getMethodType(context, paymentMethod),
                getLastFourOfNumber(paymentMethod),
                MoneyHelper.convertToMoneyString(chargeAmount),
                getPaymentDateShort()
            )
        } else {
            subTitle = context.getString(R.string.otp_success_subtitle, getMethodType(context, paymentMethod),
                getLastFourOfNumber(paymentMethod),
                MoneyHelper.convertToMoneyString(chargeAmount),
                getPaymentDateShort()
            )
        }
        successPageData.subTitle = subTitle


        //email
        if (!isFdp && paymentDataModel.email.isNullOrEmpty().not()) {
            successPageData.emailInfo =
                context.getString(R.string.otp_success_info_email, paymentDataModel.email)
        }

        //balance
        val infoMessageBalance = if (!isFdp) {
            context.getString(R.string.otp_success_tidbit_balance)
        } else {
            null
        }
        successPageData.infoFirst = infoMessageBalance


        //message: the remaining balance and the minimum amount needed
        val infoMessageAmount = when {
            // FDP payments show no follow-up message and are the only case that sets
            // closeWithSuccess to false.
            isFdp -> {
                showUpdateFdpDialog = false
                null
            }

            isPAFlow == true -> {
                null
            }

            // With 80 over 30 days past due and a total of 200: a charge of 200 or more shows
            // nothing, 100 offers the PA action, and 50 asks for the remaining 30 with the payment
            // action.
            isDigitalPaFlow -> {
                val coversAllDue =
                    (chargeAmount - getTotalDue()) >= 0

                val coversPastDue =
                    getPastDueAmountGreaterThan30days()!! - chargeAmount <= 0
                if (coversAllDue) {
                    null
                } else if (coversPastDue) {
                    successPageData.ctaPrimary = OTPSuccessCTA.PA
                    successPageData.ctaSecondary = OTPSuccessCTA.CLOSE
                    context.getString(R.string.otp_success_tidbit_pa_enough)
                } else {
                    successPageData.ctaPrimary = OTPSuccessCTA.OTP
                    successPageData.ctaSecondary = OTPSuccessCTA.CLOSE

                    val amountRemaining =
                        getPastDueAmountGreaterThan30days()!! - chargeAmount
                    val amountRemainingText =
                        MoneyHelper.convertToMoneyString(amountRemaining)

                    context.getString(
                        R.string.otp_success_tidbit_pa_not_enough,
                        amountRemainingText
                    )
                }
            }

            isInvoluntarySuspended() -> {
                // With a minimum of 150 and a total of 300: a charge of 300 shows nothing, 100
                // asks for 50 more to restore, and 200 asks for the remaining 100 by the due date.
                if (chargeAmount >= getMinRestoreAmount() && chargeAmount >= getTotalDue()
                ) {
                    null

                } else if (chargeAmount < getMinRestoreAmount()
                ) {
                    //remaining amount needed to get below restore fee minimum
                    val restoreNeededArrears =
                        getMinRestoreAmount() - chargeAmount
                    val restoreNeededText =
                        MoneyHelper.convertToMoneyString(restoreNeededArrears)
                    context.getString(
                        R.string.otp_success_tidbit_remaining_restore,
                        restoreNeededText
                    )
                } else {
                    //remaining amount needed to fully pay the due balance
                    val remainAmount = getTotalDue() - chargeAmount
                    val remainAmountTxt = MoneyHelper.convertToMoneyString(remainAmount)

                    context.getString(
                        R.string.otp_success_tidbit_remaining_due_by,

                        remainAmountTxt,
                        getPaymentDueDateText()
                    )
                }
            }

            else -> {
                null
            }
        }
        successPageData.infoSecond = infoMessageAmount

        successPageData.closeWithSuccess = showUpdateFdpDialog
        successPageData.surveyUrl = pririmex.getPaymentSurveyUrl()


        // Keeps rows in the order they are put. Keys are the heading texts, so two equal headings
        // would keep one row.
        val details = LinkedHashMap<String, String>()
        details.apply {
            val nameHeader = context.getString(R.string.otp_success_details_header_name)
            val nameValue = paymentDataModel.nameOnAccount ?: ""
            put(nameHeader, nameValue)

            val accountHeader = context.getString(R.string.otp_success_details_header_account)
            val accountValue = paymentDataModel.banNumber ?: ""
            put(accountHeader, accountValue)

            val refHeading = context.getString(R.string.otp_success_details_header_reference)
            val refNumber = response.paymentId ?: ""
            put(refHeading, refNumber)

            // Card payments list the authorization ID, the card holder and the ZIP. Bank payments
            // list the routing number instead, which must be present or the !! throws.
            if (paymentMethod.creditCard != null) {
                val authHeading =
                    context.getString(R.string.otp_success_details_header_authorization)
                val authValue = response.authorizationId ?: ""
                put(authHeading, authValue)

                val holderNameHeading =
                    context.getString(R.string.otp_success_details_header_name_on_card)
                val holderNameValue = getAccountHolderName(paymentMethod)

                put(holderNameHeading, holderNameValue)


                val methodDescHeading =
                    context.getString(R.string.otp_success_details_header_method)
                val methodDesc = getMethodDescription(context, paymentMethod)

                put(methodDescHeading, methodDesc)

                //zip
                val zipHeading = context.getString(R.string.otp_success_details_header_zip)
                val zip = paymentMethod.getZipCode() ?: ""

                put(zipHeading, zip)
            } else {
                val methodDescHeading =
                    context.getString(R.string.otp_success_details_header_method)
                val methodDesc = getMethodDescription(context, paymentMethod)

                put(methodDescHeading, methodDesc)

                val routingHeading = context.getString(R.string.otp_success_details_header_routing)
                val routingValue = paymentMethod.bankAccount?.routingNumber!!

                put(routingHeading, routingValue)
            }

            val typeHeading = context.getString(R.string.otp_success_details_header_type)
            // The transaction type must be present, because the !! throws otherwise.
            val typeValue = paymentDataModel.paymentDetails.transactionType!!

            put(typeHeading, typeValue)
        }
        successPageData.details = details

        return successPageData
    }

    companion object
}
