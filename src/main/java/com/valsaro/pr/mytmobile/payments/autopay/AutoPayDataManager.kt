/*
 * Turns one autopay details response from the server into the models for the autopay setup,
 * manage, cancel and method-selection screens. It also edits that response's payment-method list
 * in place as methods are added, updated or removed, so the next page built reflects those edits.
 * The page builders all read serverResponse directly. updateBankMethod and updateCardMethod set a
 * private methodUpdated flag when the edited method is the one autopay currently uses;
 * getManageLandingPageData copies that flag into its model and then clears it, so the flag reaches
 * the screen once. Discount text appears only when the response's autopay eligibility indicator is
 * true.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.braavos.model.BillingAddress
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.coredata.braavos.model.autopay.AutoPayDetailsResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayRequest
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.extensions.prettyPrint
import com.valsaro.pr.mytmobile.extensions.toHtmlText
import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics
import com.valsaro.pr.mytmobile.payments.autopay.config.AutoPayConfig
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayCancelDialogAndSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayManageLandingPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayManageSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupLandingPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.common.extension.getName
import com.valsaro.pr.mytmobile.payments.common.extension.getZipCode
import com.valsaro.pr.mytmobile.payments.common.extension.isApplePay
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentMethodItemData
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("TooManyFunctions")
class AutoPayDataManager(
    @get:VisibleForTesting
    val serverResponse: AutoPayDetailsResponse
) : KoinComponent {
    /**
     * Supplies the three survey strings for the success pages. Each string is copied only when it
     * is not null; otherwise the model field is left as it was.
     */
    private val pririmex: TmoPririmex by inject()
    /**
     * A method counts as usable only with this status. The select page compares it exactly, while
     * isMethodValid ignores case.
     */
    private val validStatus = "VALID"
    /**
     * Put in front of the last four digits, so "6789" is shown as "*6789". It is not added when no
     * digits are found.
     */
    private val maskPrefix = "*"
    /**
     * Decides whether the manage and re-enroll buttons are shown.
     */
    private val autoPayConfig: AutoPayConfig by inject()
    /**
     * One-shot flag. The update methods set it when the edited method matches the current autopay
     * method, and getManageLandingPageData reads it and then resets it to false.
     */
    private var methodUpdated = false

    /**
     * Copies the list into a mutable one, inserts at index 0 so the new method shows first, and
     * writes the copy back. When the response has no list, the list stays null and the method is
     * not kept.
     */
    fun addMethod(newMethod: PaymentMethod) {
        val list = serverResponse.paymentMethods?.paymentMethodList?.toMutableList()
        list?.add(0, newMethod)
        serverResponse.paymentMethods?.paymentMethodList = list
    }

    /**
     * Builds the label-to-value rows for the success pages. LinkedHashMap keeps insertion order,
     * so rows appear as added: customer, account, date, the method rows, then status. Labels are
     * localized strings used as keys, so two labels with the same text would share one row.
     */
    private fun buildPaymentMethodParams(
        activity: Context,
        selectedMethod: PaymentMethod?,
        msisdn: String?
    ): LinkedHashMap<String, String> {
        val details: LinkedHashMap<String, String> = LinkedHashMap()
        var customerName: String? =
            serverResponse.nameOnAccount
        // When the formatted result is null or empty, the customer row shows only the name.
        val formattedPhoneNumber: String? =
            PhoneNumberUtils.formatNumber(msisdn, "US")
        if (!formattedPhoneNumber.isNullOrEmpty()) {
            customerName += " $formattedPhoneNumber"
        }
        // The customer row is added only when a name is present.
        if (customerName != null) {
            details[activity.getString(R.string.auto_pay_success_detail_customer)] =
                customerName
        }

        serverResponse.banNumber?.let { ban ->
            details[activity.getString(R.string.auto_pay_success_detail_account)] =
                ban
        }
        // The date row is always present and holds the current date.
        details[activity.getString(R.string.auto_pay_success_detail_date)] = DateTimeUtils.currentDate
        // Without a selected method, only the customer, account, date and status rows appear. The
        // name label reads as card holder for cards and as account holder otherwise.
        selectedMethod?.let { selectedMethod ->
            getPaymentUserName(selectedMethod)?.let { userName ->
                details[activity.getString(
                    if (selectedMethod.creditCard != null)
                        R.string.auto_pay_success_detail_name_on_card
                    else
                        R.string.auto_pay_success_detail_name_on_bank_account
                )] = userName
            }
            details[activity.getString(R.string.auto_pay_success_detail_method)] =
                getShortPaymentMethodName(activity, selectedMethod)

            // Only bank accounts carry a routing number, so card methods get no routing row.
            getRoutingNumber(selectedMethod)?.let { routing ->
                details[activity.getString(R.string.auto_pay_success_routing_number)] =
                    routing
            }
            selectedMethod.getZipCode()?.let { zip ->
                details[activity.getString(R.string.auto_pay_success_detail_zip)] =
                    zip
            }
        }
        // The status row is always added last, so it is the final row shown.
        details[activity.getString(R.string.auto_pay_success_detail_status)] =
            activity.getString(R.string.auto_pay_success_detail_status_value)

        return details
    }

    fun buildEnrollRequestBody(selectedMethod: PaymentMethod): AutoPayRequest {
        // Cards use codeCredit, falling back to codeBank when codeCredit is null. Non-card methods
        // use codeBank. For example, a card with codeCredit null and codeBank set sends codeBank.
        val billingSystem: String? = (if (selectedMethod.creditCard != null) {
            serverResponse.paymentMethods?.codeCredit
        } else null
            ) ?: serverResponse.paymentMethods?.codeBank
        // The request carries only the selected method, not the whole wallet.
        val methodList = mutableListOf<PaymentMethod>().apply {
            add(selectedMethod)
        }
        return AutoPayRequest(
            code = billingSystem,
            accountNumber = serverResponse.banNumber,
            paymentMethodList = methodList
        )
    }

    /**
     * Methods for which isApplePay() is true cannot be edited; every other method can.
     */
    @VisibleForTesting
    fun canEditMethod(paymentMethod: PaymentMethod): Boolean {
        return !paymentMethod.isApplePay()
    }

    /**
     * Gate for every discount text that passes through getDiscountValue. A null or false indicator
     * means no discount.
     */
    @VisibleForTesting
    fun discountAvailable(): Boolean {
        return serverResponse.autoPayDetails?.autoPayEligibilityInd == true
    }

    /**
     * Each message is set only when its source value is non-empty, so missing server fields leave
     * that message unset.
     */
    @Suppress("ComplexMethod")
    fun getAutoPayManageSuccessDetails(
        activity: Context,
        selectedMethod: PaymentMethod,
        msisdn: String?
    ) = AutoPayManageSuccessPageDataModel().apply {
        messagePaymentMethod = activity.getString(
            R.string.auto_pay_on_confirmation_payment,
            getLongPaymentMethodType(activity, selectedMethod),
            getLastFourUnmasked(selectedMethod)
        ).toHtmlText()
        // let runs even on a null value here, so the empty check inside is what skips the message.
        serverResponse.autoPayDetails?.autoPayDate.let {
            if (!it.isNullOrEmpty()) {
                messageNextAutoPay = activity.getString(
                    R.string.auto_pay_next_payment,
                    serverResponse.autoPayDetails?.autoPayDate
                )
            }
        }
        serverResponse.autoPayDetails?.billDueDate.let {
            if (!it.isNullOrEmpty()) {
                messageBillDue = activity.getString(
                    R.string.auto_pay_bill_due,
                    serverResponse.autoPayDetails?.billDueDate
                )
            }
        }
        // getDiscountValue gives null unless eligibility is true. An empty discount string is also
        // skipped.
        getDiscountValue()?.let { discount ->
            if (!discount.isNullOrEmpty()) {
                messageDiscount = activity.getString(
                    R.string.auto_pay_manage_discount,
                    discount
                )
            }
        }

        // The recurring-payment message is shown only when there is no current bill due date.
        displayMessageRecurringPayment = serverResponse.autoPayDetails?.currentBillDueDate == null
        details = buildPaymentMethodParams(activity, selectedMethod, msisdn)

        // The survey fields are filled the same way on every success page, only from non-null
        // values.
        pririmex.getAutoPaySurveyUrl()?.let {
            surveyUrl = it
        }
        pririmex.getAutoPaySurveyTitle()?.let {
            surveyUrlTitle = it
        }
        pririmex.getAutoPaySurveyLinkText()?.let {
            surveyUrlText = it
        }
        canShowManageAutoPayCta = autoPayConfig.isManageCtaEnabled
    }

    /**
     * The discount, first-autopay, bill-due and method messages are set first. The branch below
     * may then replace or clear some of them, depending on the current bill and the balance.
     */
    @Suppress("ComplexMethod", "LongMethod")
    fun getAutoPaySetupSuccessDetails(
        activity: Context,
        selectedMethod: PaymentMethod?,
        msisdn: String?
    ) = AutoPaySetupSuccessPageDataModel().apply {
        getDiscountValue()?.let { discount ->
            if (!discount.isNullOrEmpty()) {
                messageDiscount =
                    activity.getString(R.string.auto_pay_on_confirmation_discount, discount)
            }
        }

        serverResponse.autoPayDetails?.also { autoPayDetails ->
            autoPayDetails.autoPayDate.let {
                if (!it.isNullOrEmpty()) {
                    messageFirstAutoPay = activity.getString(
                        R.string.auto_pay_on_confirmation_first_autopay,
                        serverResponse.autoPayDetails?.autoPayDate
                    )
                }
            }

            autoPayDetails.billDueDate.let {
                if (!it.isNullOrEmpty()) {
                    messageBillDue = activity.getString(
                        R.string.auto_pay_bill_due,
                        serverResponse.autoPayDetails?.billDueDate
                    )
                }
            }

            selectedMethod?.let { method ->
                messagePaymentMethod = activity.getString(
                    R.string.auto_pay_on_confirmation_payment,
                    getLongPaymentMethodType(activity, method),
                    getLastFourUnmasked(method)
                ).toHtmlText()
            }

            // With a current bill due, a positive balance and a date inside the blackout period, a
            // one-time-payment message with that bill date is added and the first-autopay message
            // stays. Any other mix with a current bill present changes nothing here.
            if (!autoPayDetails.currentBillDueDate.isNullOrEmpty()
                && autoPayDetails.isBalancePositive == true
                && autoPayDetails.isInsideBlackoutPeriod == true
            ) {
                messageOneTimePayment = activity.getString(
                    R.string.auto_pay_on_confirmation_otp,
                    serverResponse.autoPayDetails?.currentBillDueDate
                )
            } else if (autoPayDetails.currentBillDueDate.isNullOrEmpty()
                && autoPayDetails.isBalancePositive == true
            ) {
                // With no current bill but a positive balance, the first-autopay message is
                // dropped in favour of the recurring-payment info plus the one-day warning.
                messageFirstAutoPay = null
                messageRecurringPayment = activity.getString(R.string.auto_pay_setup_recurring_payment_info)
                messageOneTimePayment = activity.getString(R.string.auto_pay_setup_one_day_warn)
            } else if (autoPayDetails.currentBillDueDate.isNullOrEmpty() &&
                autoPayDetails.isBalancePositive != true) {
                // With no current bill and a balance that is false or null, only the
                // recurring-payment info replaces the first-autopay message.
                messageFirstAutoPay = null
                messageRecurringPayment = activity.getString(R.string.auto_pay_setup_recurring_payment_info)
            }
        }

        details = buildPaymentMethodParams(activity, selectedMethod, msisdn)
        pririmex.getAutoPaySurveyUrl()?.let {
            surveyUrl = it
        }

        pririmex.getAutoPaySurveyTitle()?.let {
            surveyUrlTitle = it
        }
        pririmex.getAutoPaySurveyLinkText()?.let {
            surveyUrlText = it
        }

        canShowManageAutoPayCta = autoPayConfig.isManageCtaEnabled
        // Logs the whole model at debug level.
        TmoLog.d("<AutoPay> getAutoPaySetupSuccessDetails: \n${this.prettyPrint()}")
    }

    /**
     * Four cases. A discount with a positive balance gives the discount plus bill-date text, or a
     * no-date variant when there is no bill date. A discount without a positive balance gives the
     * lost-amount text. No discount but a positive balance gives the outstanding text with the
     * date, or the current-bill text without one. Neither gives null. The discount here is read
     * directly, not gated by the eligibility indicator.
     */
    fun getCancelDialogMessage(context: Context): String? {
        val eligibleDiscount = serverResponse.autoPayDetails?.autoPayEligibleDiscount
        val outstandingBalance = serverResponse.autoPayDetails?.currentBillDueDate
        val hasOutstandingBalance = serverResponse.autoPayDetails?.isBalancePositive

        // Non-breaking spaces keep the date on one line
        val billDate = outstandingBalance?.replace(" ", "\u00A0")

        return if (eligibleDiscount != null) {
            if (hasOutstandingBalance == true) {
                billDate?.let {
                    context.getString(R.string.auto_pay_cancel_dialog_non_empty_bill_date, eligibleDiscount, it)
                } ?: context.getString(R.string.auto_pay_cancel_dialog_empty_bill_date, eligibleDiscount)
            } else {
                context.getString(R.string.auto_pay_cancel_dialog_lost_amount, eligibleDiscount)
            }
        } else if (hasOutstandingBalance == true) {
            billDate?.let {
                context.getString(R.string.auto_pay_cancel_dialog_outstanding_amount, it)
            } ?: context.getString(R.string.auto_pay_cancel_dialog_current_bill)
        } else null
    }

    /**
     * Precondition: call this only in the manage flow, where isSetupFlow() is false. With no
     * enabled method, the !! throws NullPointerException.
     */
    fun getCancelMethod() =
        serverResponse.autoPayEnabledPaymentMethod!!

    /**
     * Everything except the survey fields needs autoPayDetails. Without autoPayDetails, only the
     * survey fields are filled.
     */
    @Suppress("ComplexMethod")
    fun getCancelSuccessPageData(context: Context) = AutoPayCancelDialogAndSuccessPageDataModel().apply {
        serverResponse.autoPayDetails?.let { details ->
            discount = getDiscountValue()
            discount?.let {
                discountMessage = context.getString(
                    R.string.auto_pay_off_confirmation_description,
                    it
                )
            }

            // A positive balance shows the pay button and hides re-enroll. It also sets the
            // outstanding message with the current bill date, or the generic current-bill text.
            // Otherwise re-enroll visibility comes from config.
            if (details.isBalancePositive == true) {
                canShowMakeAPaymentCta = true
                canShowReenrollCta = false
                outstandingBillMessage = details.currentBillDueDate?.let { billDueDate ->
                    context.getString(R.string.auto_pay_off_confirmation_outstanding, billDueDate)
                } ?: context.getString(R.string.auto_pay_off_confirmation_current)
            } else {
                canShowMakeAPaymentCta = false
                canShowReenrollCta = autoPayConfig.isReenrollCtaEnabled
            }

            // Only when a bill due date exists: inside the blackout period it shows the info text,
            // and otherwise (false or null) it shows the warning.
            details.billDueDate?.let { dueDate ->
                if (details.isInsideBlackoutPeriod == true) {
                    messageInfo = context.getString(R.string.auto_pay_cancel_popup_info, dueDate)
                } else {
                    messageWarn = context.getString(R.string.auto_pay_cancel_popup_warn, dueDate)
                }
            }
        }

        pririmex.getAutoPaySurveyUrl()?.let {
            surveyUrl = it
        }
        pririmex.getAutoPaySurveyTitle()?.let {
            surveyUrlTitle = it
        }
        pririmex.getAutoPaySurveyLinkText()?.let {
            surveyUrlText = it
        }
    }

    /**
     * Prefers the first method that is both default and valid, and otherwise the first valid one.
     * It returns null when none is valid or the list is missing. For example, with A (default,
     * invalid), B (valid) and C (default, valid), it returns C.
     */
    @Suppress("ComplexMethod")
    fun getDefaultMethod(): PaymentMethod? {
        val paymentList = serverResponse.paymentMethods?.paymentMethodList.orEmpty()
        return paymentList.firstOrNull { it.defaultPaymentMethodIndicator == true && isMethodValid(it) }
                ?: paymentList.firstOrNull { isMethodValid(it) }
    }

    /**
     * Returns the discount only while discountAvailable() is true, so callers need just a null
     * check.
     */
    @VisibleForTesting
    fun getDiscountValue() =
        if (discountAvailable()) serverResponse.autoPayDetails?.autoPayEligibleDiscount else null

    /**
     * Reformats a four-character MMYY card expiry as MM/YY, so "0427" becomes "04/27". Other
     * lengths, bank accounts and isApplePay methods give null. updateCardMethod stores the expiry
     * in this MMYY form.
     */
    @VisibleForTesting
    fun getExpiration(item: PaymentMethod): String? {
        val date = item.creditCard?.expirationMonthYear
        if (date != null && date.length == 4 && !item.isApplePay()) {
            val month = date.substring(0, 2)
            val year = date.substring(2, 4)
            return "$month/$year"
        }

        return null
    }

    /**
     * Masks the result of getLastFourUnmasked. An empty result stays empty rather than becoming a
     * lone "*".
     */
    @VisibleForTesting
    fun getLastFourDigits(paymentMethod: PaymentMethod): String {
        val digits = getLastFourUnmasked(paymentMethod)
        return if (digits.isEmpty()) "" else maskPrefix + digits
    }

    /**
     * Reads the last four digits the server sent. The card field is checked before the bank field.
     */
    @VisibleForTesting
    fun getLastFourInSession(paymentMethod: PaymentMethod) =
        paymentMethod.creditCard?.last4CardNumber
            ?: paymentMethod.bankAccount?.accountNumberLastFour

    /**
     * Prefers a non-empty stored last-four value. Otherwise it takes the tail of the full card or
     * account number, so "123456789" gives "6789". A number shorter than four characters, or none
     * at all, gives "".
     */
    @VisibleForTesting
    fun getLastFourUnmasked(paymentMethod: PaymentMethod): String {
        getLastFourInSession(paymentMethod)?.takeIf { it.isNotEmpty() }?.let {
            return it.toString()
        }

        val accountNumber = paymentMethod.creditCard?.cardNumber
            ?: paymentMethod.bankAccount?.accountNumber
            ?: ""

        return if (accountNumber.length < 4) "" else accountNumber.substring(accountNumber.length - 4)
    }

    /**
     * Gives the card type text, or a localized bank-account label when the method has no card
     * type.
     */
    @VisibleForTesting
    fun getLongPaymentMethodType(context: Context, selectedMethod: PaymentMethod) =
        selectedMethod.creditCard?.type
            ?: context.getString(R.string.payments_success_bank_account)

    /**
     * Building this model consumes methodUpdated: the value is copied and then the class flag is
     * reset. A second build therefore reports false unless another update ran in between. The
     * agree button is enabled only when the selected method differs from the current autopay
     * method.
     */
    fun getManageLandingPageData(context: Context, selectedMethod: PaymentMethod) =
        AutoPayManageLandingPageDataModel().apply {
            nextPayment = serverResponse.autoPayDetails?.autoPayDate
            billDue = serverResponse.autoPayDetails?.billDueDate
            discount = getDiscountValue()
            recurringDay = serverResponse.autoPayDetails?.autoPayRecurringDay
            methodIcon = getPaymentMethodImageId(selectedMethod)
            methodName = selectedMethod.getName(context)?.let {
                // A null or empty name passes through unchanged. Otherwise the masked digits are
                // appended, giving name plus " *6789".
                if (it.isNullOrEmpty()) it else "$it ${getLastFourDigits(selectedMethod)}"
            }
            showSprintMigrationText = serverResponse.isSprintMigratedUser == true
            showMoreMigrationDetails = serverResponse.showMoreMigrationDetails == true
            eligibleToUseAutoPay = isEligibleToUseAutoPay()
            enableAgreeButton = !isMethodSameAsCurrent(selectedMethod)
            methodExpired = isMethodExpired(selectedMethod)
            methodUpdated = this@AutoPayDataManager.methodUpdated

            TmoLog.d("<AutoPay> AutoPayManageLandingPageDataModel: \n$this")
            this@AutoPayDataManager.methodUpdated = false
        }

    /**
     * Joins the default label and the expiration with one space. Default with "04/27" gives the
     * label followed by " 04/27"; only an expiration gives "04/27"; neither gives null.
     */
    @VisibleForTesting
    fun getMethodDescription(context: Context, isDefault: Boolean, expiration: String?): String? {
        val paymentDetails = StringBuilder()
        if (isDefault) {
            paymentDetails.append(context.getString(R.string.payments_method_default))
        }

        expiration?.let {
            paymentDetails.apply {
                if (isNotEmpty()) append(" ")
                append(it)
            }
        }

        return if (paymentDetails.isNotEmpty()) paymentDetails.toString().trim() else null
    }

    /**
     * Gives the identity used to compare methods: the card alias for cards, or the full account
     * number for banks. The card alias wins when both exist.
     */
    @VisibleForTesting
    fun getMethodNumber(paymentMethod: PaymentMethod?): String? {
        paymentMethod?.creditCard?.cardAlias?.let { return it }
        paymentMethod?.bankAccount?.accountNumber?.let { return it }
        return null
    }

    /**
     * Builds the accessibility type name. It is empty for null or isApplePay methods, the card
     * type text (or empty) for cards, and "BANK" for bank accounts. The localized unknown-card
     * text is used when the method has neither a card nor a bank account.
     */
    fun getPaymentMethodA11Name(context: Context, selectedMethod: PaymentMethod?): String =
        if (selectedMethod == null || selectedMethod.isApplePay()) {
            ""
        } else {
            when {
                selectedMethod.creditCard != null -> {
                    if (selectedMethod.creditCard?.type != null) {
                        selectedMethod.creditCard?.type.toString()
                    } else {
                        ""
                    }
                }
                selectedMethod.bankAccount != null -> {
                    "BANK"
                }
                else -> {
                    context.getString(R.string.payments_unknown_card)
                }
            }
        }

    /**
     * isApplePay is tested first, so its icon wins over the card-type icon. Methods with neither a
     * card nor isApplePay get the bank icon.
     */
    @VisibleForTesting
    @DrawableRes
    fun getPaymentMethodImageId(paymentMethod: PaymentMethod) =
        if (paymentMethod.isApplePay()) {
            R.drawable.ic_applepay
        } else if (paymentMethod.creditCard != null) {
            TMOPaymentUtils.getCreditCardIconResId(paymentMethod.creditCard?.type)
        } else {
            R.drawable.ic_bank
        }

    /**
     * Returns the card holder name for cards and the account holder name otherwise. It returns
     * null for a null method.
     */
    @VisibleForTesting
    fun getPaymentUserName(selectedMethod: PaymentMethod?) =
        selectedMethod?.let {
            if (it.creditCard != null) {
                it.creditCard?.cardHolderName
            } else {
                it.bankAccount?.accountHolderName
            }
        }

    @VisibleForTesting
    fun getRoutingNumber(paymentMethod: PaymentMethod) =
        paymentMethod.bankAccount?.routingNumber

    /**
     * Each method in the list becomes one item with its selection, enabled state, error text and
     * display fields. Items are then grouped and reordered. Continue is enabled only when a method
     * was passed in as selected.
     */
    @Suppress("ComplexMethod")
    fun getSelectMethodPageData(context: Context, selectedMethod: PaymentMethod?): PaymentSelectMethodData {
        val pageData = PaymentSelectMethodData()
        pageData.isLimitReached = serverResponse.paymentMethods?.isWalletCapacityReached == true
        pageData.enableAddCard = serverResponse.paymentMethods?.eligibleForCardPayment == true
        pageData.enableAddBank = serverResponse.paymentMethods?.eligibleForBankPayment == true

        var selectedCustomerMethod: PaymentMethodItemData? = null
        var selectedDefaultMethod: PaymentMethodItemData? = null
        val secondaryMethods = mutableListOf<PaymentMethodItemData>()

        pageData.enableContinue = selectedMethod != null

        serverResponse.paymentMethods?.paymentMethodList?.forEach {
            val methodData = PaymentMethodItemData()
            // Selection matches aliases of the same kind only: bank against bank, card against
            // card. A selected method without an alias marks nothing as selected.
            if (selectedMethod?.bankAccount != null &&
                selectedMethod.bankAccount?.bankAccountAlias != null &&
                it.bankAccount != null
            ) {
                if (selectedMethod.bankAccount?.bankAccountAlias == it.bankAccount?.bankAccountAlias) {
                    methodData.isSelected = true
                }
            } else if (selectedMethod?.creditCard != null &&
                       selectedMethod.creditCard?.cardAlias != null &&
                       it.creditCard != null) {
                if (selectedMethod.creditCard?.cardAlias == it.creditCard?.cardAlias) {
                    methodData.isSelected = true
                }
            }
            methodData.isCard = it.creditCard != null
            methodData.expiration = getExpiration(it)
            // A card is enabled only when adding cards is allowed and it either is an isApplePay
            // method or has status exactly "VALID" with isCardExpired false. A null expired flag
            // counts as not enabled.
            if (methodData.isCard) {
                methodData.enableMethod =
                    if (pageData.enableAddCard) {
                        it.isApplePay() ||
                            ( it.creditCard?.paymentMethodStatus == validStatus &&
                                it.creditCard?.isCardExpired == false)
                    } else {
                        false
                    }

                // An expired card gets the expired message with its MM/YY text. Any other disabled
                // card gets the generic card error, but only when adding cards is allowed;
                // otherwise no message is set.
                if (!methodData.enableMethod) {
                    if (it.creditCard?.isCardExpired == true) {
                        methodData.errorMessage =
                            context.getString(R.string.payments_method_expired, methodData.expiration)
                        methodData.isCardExpired = true
                    } else if (pageData.enableAddCard) {
                        methodData.errorMessage =
                            context.getString(R.string.payments_method_error_card)
                        methodData.isCardExpired = false
                    }
                }
                methodData.canEditMethod = canEditMethod(it)
            } else {
                // A bank is enabled only when adding banks is allowed and its status is exactly
                // "VALID". Disabled banks are flagged through isCardExpired, and get the bank
                // error only when adding banks is allowed.
                methodData.enableMethod =
                    if (pageData.enableAddBank) {
                        it.bankAccount?.paymentMethodStatus != null &&
                            it.bankAccount?.paymentMethodStatus.equals(validStatus)
                    } else {
                        false
                    }

                if (!methodData.enableMethod) {
                    methodData.isCardExpired = true
                    if (pageData.enableAddBank) {
                        methodData.errorMessage = context.getString(R.string.payments_method_error_bank)
                    }
                }
            }

            // An item is shown as default only when it has both the default indicator and a wallet
            // id.
            methodData.isDefault = it.defaultPaymentMethodIndicator == true &&
                it.walletId != null
            methodData.icon = getPaymentMethodImageId(it)
            methodData.lastFourDigits = getLastFourDigits(it)
            methodData.name = it.getName(context)
            methodData.method = it
            methodData.description = getMethodDescription(context, methodData.isDefault, methodData.expiration)
            methodData.paymentMethodType = TMOPaymentUtils.getCardTypeA11Text(
                getPaymentMethodA11Name(context, it),
                it.isApplePay()
            )
            // Marks the method autopay uses now, matched through getMethodNumber.
            methodData.isCurrentAutoPayMethod = isMethodSameAsCurrent(it)

            // Default items and wallet-less items each go into a single slot, where a later match
            // replaces an earlier one. All other items keep their list order.
            when {
                methodData.isDefault -> selectedCustomerMethod = methodData
                it.walletId == null -> selectedDefaultMethod = methodData
                else -> secondaryMethods.add(methodData)
            }
        }

        // Method without a wallet id comes first, then the default method, then the rest
        selectedCustomerMethod?.let {
            secondaryMethods.add(0, it)
        }
        selectedDefaultMethod?.let {
            secondaryMethods.add(0, it)
        }
        pageData.methods = secondaryMethods
        TmoLog.d("<OTP> PaymentSelectMethodData: \n$pageData")

        return pageData
    }

    /**
     * Precondition: autoPayDetails must be present, or the !! throws. With no selected method,
     * hasMethod is false and the icon and name stay unset.
     */
    fun getSetupLandingPageData(context: Context, selectedMethod: PaymentMethod?) =
        AutoPaySetupLandingPageDataModel().apply {
            firstPayment = serverResponse.autoPayDetails!!.autoPayDate
            billDue = serverResponse.autoPayDetails!!.billDueDate
            discount = getDiscountValue()
            recurringDay = serverResponse.autoPayDetails!!.autoPayRecurringDay
            hasMethod = selectedMethod != null
            selectedMethod?.let {
                methodIcon = getPaymentMethodImageId(it)
                methodName =
                    it.getName(context)?.let { name ->
                        if (name.isNullOrEmpty()) name else "$name ${getLastFourDigits(it)}"
                    }
            }
            showSprintMigrationText = serverResponse.isSprintMigratedUser == true
            showMoreMigrationDetails = serverResponse.showMoreMigrationDetails == true
            eligibleToUseAutoPay = isEligibleToUseAutoPay()
            hasPendingPA = serverResponse.autoPayDetails?.hasPendingPA == true
        }

    /**
     * Produces a short label such as the card type followed by " *6789". isApplePay methods get
     * the localized name, and non-card methods get the bank type text. trim drops the trailing
     * space when no digits exist.
     */
    fun getShortPaymentMethodName(context: Context, selectedMethod: PaymentMethod): String {
        var name: String? = null
        if (selectedMethod.creditCard != null) {
            name = if (selectedMethod.isApplePay()) {
                context.getString(R.string.payment_method_apple_pay)
            } else {
                selectedMethod.creditCard?.type
            }
            if (name == null) {
                name = context.getString(R.string.payments_success_details_value_bank_type)
            }
        } else {
            name = context.getString(R.string.payments_success_details_value_bank_type)
        }

        return "$name ${getLastFourDigits(selectedMethod)}".trim()
    }

    /**
     * Needs card or bank eligibility, and also the autopay eligibility indicator.
     */
    @VisibleForTesting
    fun isEligibleToUseAutoPay() =
        (serverResponse.paymentMethods?.eligibleForCardPayment == true ||
            serverResponse.paymentMethods?.eligibleForBankPayment == true) &&
            serverResponse.autoPayDetails?.autoPayEligibilityInd == true

    /**
     * Only cards can be expired, so bank accounts always give false.
     */
    fun isMethodExpired(selectedMethod: PaymentMethod) =
        selectedMethod.creditCard?.isCardExpired == true

    /**
     * True only when both the given method and the current autopay method yield an identity from
     * getMethodNumber and the two match exactly. It gives false for a null method, and in the
     * setup flow, where no current method exists.
     */
    fun isMethodSameAsCurrent(paymentMethod: PaymentMethod?): Boolean {
        var current = false
        paymentMethod?.let {
            val loadedMethodNumber: String? = getMethodNumber(serverResponse.autoPayEnabledPaymentMethod)
            val selectedMethodNumber: String? = getMethodNumber(it)
            if (selectedMethodNumber != null &&
                loadedMethodNumber != null &&
                selectedMethodNumber.contentEquals(loadedMethodNumber)
            ) {
                current = true
            }
        }

        return current
    }

    /**
     * A card is valid when card payments are eligible, its status equals VALID in any case, and it
     * is not expired. A bank is valid when bank payments are eligible and its status equals VALID
     * in any case.
     */
    @VisibleForTesting
    fun isMethodValid(paymentMethod: PaymentMethod): Boolean {
        var isValid = false
        when {
            // A card is decided only here. When card payments are not eligible it stays invalid
            // and never falls through to the bank test.
            paymentMethod.creditCard != null -> {
                if (serverResponse.paymentMethods?.eligibleForCardPayment == true) {
                    paymentMethod.creditCard?.let {
                        // Compares the status ignoring case, unlike the select page, which needs
                        // "VALID" exactly. A null isCardExpired counts as not valid, as on the
                        // select page.
                        isValid = (it.paymentMethodStatus?.equals(validStatus, true) == true) &&
                            it.isCardExpired == false
                    }
                }
            }
            paymentMethod.bankAccount != null &&
            serverResponse.paymentMethods?.eligibleForBankPayment == true -> {
                paymentMethod.bankAccount?.let {
                    isValid = it.paymentMethodStatus?.equals(validStatus, true) == true
                }
            }
        }

        return isValid
    }

    /**
     * The setup flow is chosen when no autopay method is enabled yet. reportDataSuccess uses this
     * to pick SETUP or MANAGE.
     */
    fun isSetupFlow() =
        serverResponse.autoPayEnabledPaymentMethod == null

    /**
     * Removes the first bank method whose alias matches the metadata alias and returns that alias,
     * or null when none matches. The metadata alias must not be null, or the !! throws on the
     * first item that has an alias. Removal happens on a copy, so the loop can return right after
     * it.
     */
    fun removeBankMethod(bankPayMetadata: BankPayMetadata): String? {
        var currentMethod: PaymentMethod? = null
        var alias: String? = null

        serverResponse.paymentMethods?.paymentMethodList?.forEach { item ->
            item.bankAccount?.takeIf {
                it.bankAccountAlias != null &&
                    it.bankAccountAlias!!.contentEquals(bankPayMetadata.bankInfo.bankAccountAlias!!)
            }?.let {
                currentMethod = item
                alias = item.bankAccount?.bankAccountAlias
                removeStoredMethod(item)
                return alias
            }
        }
        removeStoredMethod(currentMethod)
        return alias
    }

    /**
     * Works like removeBankMethod, but matches cards by card alias. The metadata card alias must
     * not be null.
     */
    fun removeCardMethod(authCardPayMetadata: AuthCardPayMetadata): String? {
        val cardInfo = authCardPayMetadata.cardInfo

        var currentMethod: PaymentMethod? = null
        var alias: String? = null

        serverResponse.paymentMethods?.paymentMethodList?.forEach { item ->
            item.creditCard?.takeIf {
                it.cardAlias != null &&
                    it.cardAlias!!.contentEquals(cardInfo.cardAlias!!)
            }?.let {
                currentMethod = item
                alias = item.creditCard?.cardAlias
                removeStoredMethod(currentMethod)
                return alias
            }
        }
        removeStoredMethod(currentMethod)
        return alias
    }

    /**
     * Targets the method with a null or empty wallet id. When several exist, the last one wins,
     * and nothing changes when there is none.
     */
    fun removeSessionMethod() {
        var currentMethod: PaymentMethod? = null

        serverResponse.paymentMethods?.paymentMethodList?.forEach { item ->
            if (item.walletId.isNullOrEmpty()) {
                currentMethod = item
            }
        }

        currentMethod?.let {
            val list = serverResponse.paymentMethods?.paymentMethodList?.toMutableList()
            list?.remove(it)
            serverResponse.paymentMethods?.paymentMethodList = list
        }
    }

    /**
     * Removes the method from a copy of the list, then clears isWalletCapacityReached so the user
     * can add a method again. A null argument changes nothing.
     */
    fun removeStoredMethod(methodToRemove: PaymentMethod?) {
        methodToRemove?.let {
            val list = serverResponse.paymentMethods?.paymentMethodList?.toMutableList()
            list?.remove(it)
            serverResponse.paymentMethods?.paymentMethodList = list
            serverResponse.paymentMethods?.isWalletCapacityReached = false
        }
    }

    /**
     * The flow is NOT_ELIGIBLE when neither card nor bank is eligible, and otherwise SETUP or
     * MANAGE by isSetupFlow. The migration-details flag is sent only for migrated users and is
     * null otherwise. The method count is 0 when the list is missing.
     */
    fun reportDataSuccess(autoPayAnalytics: AutoPayAnalytics) {
        val cardEnabled = serverResponse.paymentMethods?.eligibleForCardPayment == true
        val bankEnabled = serverResponse.paymentMethods?.eligibleForBankPayment == true
        autoPayAnalytics.reportDataSuccess(
            isSprintMigratedUser = serverResponse.isSprintMigratedUser == true,
            isSprintMigratedMoreDetails = if (serverResponse.isSprintMigratedUser == true) {
                serverResponse.showMoreMigrationDetails == true
            } else null,
            flowType = if (cardEnabled || bankEnabled) {
                if (isSetupFlow()) {
                    AutoPayAnalytics.AutoPayFlowType.SETUP
                } else {
                    AutoPayAnalytics.AutoPayFlowType.MANAGE
                }
            } else AutoPayAnalytics.AutoPayFlowType.NOT_ELIGIBLE,
            eligibleCard = cardEnabled,
            eligibleBank = bankEnabled,
            methodAmount = serverResponse.paymentMethods?.paymentMethodList?.size ?: 0
        )
    }

    /**
     * With isSetAsDefault, the default flag is first cleared on every method and then set on the
     * match, so at most one default remains; with no match, none remains. The labelled run stops
     * at the first alias match. methodUpdated is then set for the next manage landing page, and
     * the matched method or null is returned.
     */
    @Suppress("ComplexMethod")
    fun updateBankMethod(bankPayMetadata: BankPayMetadata): PaymentMethod? {
        var matchedMethod: PaymentMethod? = null

        if (bankPayMetadata.isSetAsDefault) {
            serverResponse.paymentMethods?.paymentMethodList?.forEach {
                it.defaultPaymentMethodIndicator = false
            }
        }

        run search@{
            serverResponse.paymentMethods?.paymentMethodList?.forEach { item ->
                item.bankAccount?.takeIf {
                    it.bankAccountAlias != null &&
                        it.bankAccountAlias!!.contentEquals(bankPayMetadata.bankInfo.bankAccountAlias!!)
                }?.let {
                    it.accountHolderName = bankPayMetadata.bankInfo.name.toString()
                    it.nickName = bankPayMetadata.bankInfo.nickName.toString()
                    item.defaultPaymentMethodIndicator = bankPayMetadata.isSetAsDefault
                    matchedMethod = item
                    return@search
                }
            }
        }

        methodUpdated = isMethodSameAsCurrent(matchedMethod)
        return matchedMethod
    }

    @Suppress("ComplexMethod")
    fun updateCardMethod(authCardPayMetadata: AuthCardPayMetadata): PaymentMethod? {
        val cardInfo = authCardPayMetadata.cardInfo
        var matchedMethod: PaymentMethod? = null

        if (authCardPayMetadata.isSetAsDefault) {
            serverResponse.paymentMethods?.paymentMethodList?.forEach {
                it.defaultPaymentMethodIndicator = false
            }
        }

        run search@{
            serverResponse.paymentMethods?.paymentMethodList?.forEach { item ->
                item.creditCard?.takeIf {
                    it.cardAlias != null &&
                        it.cardAlias!!.contentEquals(cardInfo.cardAlias!!)
                }?.let {
                    it.cardHolderName = cardInfo.name.toString()
                    it.cvv = cardInfo.cvv.toString()
                    it.expirationMonthYear = cardInfo.expiry.toString().replace("/", "")
                    it.nickName = cardInfo.nickName.toString()
                    it.isCardExpired = false
                    it.paymentMethodStatus = validStatus
                    if (it.billingAddress != null) {
                        it.billingAddress?.zip = cardInfo.zipCode.toString()
                    } else {
                        it.billingAddress = BillingAddress(
                            zip = cardInfo.zipCode.toString()
                        )
                    }
                    item.defaultPaymentMethodIndicator = authCardPayMetadata.isSetAsDefault
                    matchedMethod = item
                    return@search
                }
            }
        }

        methodUpdated = isMethodSameAsCurrent(matchedMethod)
        return matchedMethod
    }
}
