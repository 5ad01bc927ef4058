/*
 * Keeps the state shared by the payment-arrangement screens: one saved details response, the
 * chosen payment method, and a set of LiveData streams that the screens observe. Card and bank
 * results from payment capture arrive through addBankSuccess, addCardSuccess, bankDeleted and
 * cardDeleted. Each of these edits the paymentInstrumentList held inside detailsResponse and then
 * rebuilds the landing blade. The method list, confirmation rows and amount breakdown are derived
 * on request from detailsResponse and selectedMethod, so saveDetailsResponse must run first.
 * Deleting a stored method takes two calls: requestDelete records the method, then deleteMethod
 * calls the payment API and reports through deletePaymentMethod.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.telephony.PhoneNumberUtils
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.apis.PaymentApiResult
import com.valsaro.payment.capture.io.apis.PaymentApis
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.apis.model.braavos.spm.BankAccount
import com.valsaro.payment.capture.io.apis.model.braavos.spm.CreditCard
import com.valsaro.payment.capture.io.apis.model.braavos.spm.PaymentInstrument
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.extensions.move
import com.valsaro.pr.mytmobile.extensions.separateDigits
import com.valsaro.pr.mytmobile.extensions.toLocalDate
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentSDKAuthFragmentCreator
import com.valsaro.pr.mytmobile.payments.common.extension.getAccountHolderName
import com.valsaro.pr.mytmobile.payments.common.extension.getCardTypeA11Text
import com.valsaro.pr.mytmobile.payments.common.extension.getExpiration
import com.valsaro.pr.mytmobile.payments.common.extension.getImageId
import com.valsaro.pr.mytmobile.payments.common.extension.getLastFourDigits
import com.valsaro.pr.mytmobile.payments.common.extension.lastFourDigitsMasked
import com.valsaro.pr.mytmobile.payments.common.extension.getMethodDescription
import com.valsaro.pr.mytmobile.payments.common.extension.getName
import com.valsaro.pr.mytmobile.payments.common.extension.getPaymentMethodA11Name
import com.valsaro.pr.mytmobile.payments.common.extension.getPaymentMethodImageId
import com.valsaro.pr.mytmobile.payments.common.extension.getShortPaymentMethodName
import com.valsaro.pr.mytmobile.payments.common.extension.isSelected
import com.valsaro.pr.mytmobile.payments.pa.uimodel.AmountDetailsInfo
import com.valsaro.pr.mytmobile.payments.pa.uimodel.InstallmentDateInfo
import com.valsaro.pr.mytmobile.payments.pa.uimodel.LandingPaymentMethodBladeUI
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAConfirmationDetails
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAMethodDisabledItemData
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAMethodItemData
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAPaymentDetails
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAProvidePaymentItemData
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PASelectMethodUIData
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PaDeleteData
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PaymentArrangementInfo
import com.valsaro.pr.mytmobile.state.State
import com.valsaro.pr.mytmobile.utils.Money
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * loginManager is read only lazily, for the customer name, account number and phone number that
 * appear on the confirmation rows.
 */
class PASharedDataViewModel(resourceStringManager: ResourceStringManager, private val loginManager: LoginManager) :
        PABaseViewModel() {

    private val resourceStrings = resourceStringManager

    /**
     * Emits ContinueAction from selectedPaymentMethod, EditAction from requestEdit and
     * DeleteAction from requestDelete, so a screen can open the right follow-up step.
     */
    private val paymentMethodActionMutable = MutableLiveData<PaymentMethodAction>()
    val paymentMethodAction: LiveData<PaymentMethodAction>
        get() = paymentMethodActionMutable
    /**
     * Written only by fetchPaymentMethodList, after the method rows have been rebuilt.
     */
    private val selectMethodUIDataMutable = MutableLiveData<PASelectMethodUIData>()
    val selectMethodUIData: LiveData<PASelectMethodUIData> = selectMethodUIDataMutable
    /**
     * Written only by updatePaymentMethodBlade, which every add, delete and select path calls
     * last.
     */
    private val landingBladeMutable = MutableLiveData<LandingPaymentMethodBladeUI>()
    val paymentMethodBlade: LiveData<LandingPaymentMethodBladeUI> = landingBladeMutable
    /**
     * Filled by buildPaymentMethodItems. selectedPaymentMethod reads rows back from it by adapter
     * position, so its order must match what the adapter shows.
     */
    private val paymentMethodsMutable = MutableLiveData<List<ListAdapterItem>>()
    val paymentMethods: LiveData<List<ListAdapterItem>> = paymentMethodsMutable
    /**
     * Goes Loading first, then DeleteSuccess or DeleteFailure, for one deleteMethod call.
     */
    private val deletePaymentMethodMutable = MutableLiveData<DeletePaymentEvent>()
    val deletePaymentMethod: LiveData<DeletePaymentEvent> = deletePaymentMethodMutable

    /**
     * Adapter row of the current choice. It can be 0 for the PA-enabled method, the row count for
     * the provide-later row appended at the end, or NO_POSITION when the chosen method has no row
     * (one built from an existing PA).
     */
    var selectedMethodPosition = RecyclerView.NO_POSITION
    /**
     * Only the first saveDetailsResponse call sets this. Later edits replace its
     * paymentInstrumentList with new lists instead of fetching again.
     */
    var detailsResponse: PaymentArrangementDetailsResponse? = null
        private set
    /**
     * Null means either nothing is chosen yet or the user picked the provide-later row.
     * providePaymentMethodLater tells the two cases apart.
     */
    var selectedMethod: PaymentArrangementDetailsResponse.PaymentMethod? = null
        private set
    /**
     * Set by picking the provide-later row, or by a modify flow whose existing PA has no method.
     * Picking a listed row clears it.
     */
    var providePaymentMethodLater = false
        private set
    @VisibleForTesting
    var deleteMethod: PaymentArrangementDetailsResponse.PaymentMethod? = null

    private val installmentItemsMutable = MutableLiveData<List<ListAdapterItem>>()
    val updateInstallments: LiveData<List<ListAdapterItem>> = installmentItemsMutable
    /**
     * Holds the last in-session bank capture. addCardMethod clears it, so at most one of this and
     * authCardMetadata is set after an add.
     */
    private var bankMetadata: BankPayMetadata? = null
    /**
     * Holds the last in-session card capture. createEditConfig uses it to reopen the capture form
     * with the entered values.
     */
    private var authCardMetadata: AuthCardPayMetadata? = null

    private val confirmationDetailsMutable = MutableLiveData<PAConfirmationDetails>()
    val confirmationDetails: LiveData<PAConfirmationDetails> = confirmationDetailsMutable

    /**
     * Computed on the first confirmation build and then kept for the life of the view model. The
     * format has a zero-padded two-digit month and day, then a four-digit year.
     */
    private val todaysDate by lazy { LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) }

    /**
     * The lazy values below read loginManager once, on first use by buildConfirmationDetailsList.
     */
    private val banNumber by lazy { loginManager.getBan() }

    private val customerName by lazy { loginManager.getFirstName() }

    private val msisdn by lazy { loginManager.getMsisdn() }

    private val editPAInfoMutable = MutableLiveData<PaymentArrangementInfo>()
    val editPaymentArrangementInfo: LiveData<PaymentArrangementInfo> = editPAInfoMutable

    private val editInstallmentListMutable = MutableLiveData<List<ListAdapterItem>>()
    val editInstallmentListItems: LiveData<List<ListAdapterItem>> = editInstallmentListMutable

    /**
     * Re-emits the same paInfo object after updatePaymentArrangement has changed it.
     */
    private val paUpdatedMutable = MutableLiveData<PaymentArrangementInfo>()
    val paUpdated: LiveData<PaymentArrangementInfo> = paUpdatedMutable

    private val installmentDateInfoMutable = MutableLiveData<InstallmentDateInfo>()
    val installmentDateInfo: LiveData<InstallmentDateInfo> = installmentDateInfoMutable

    /**
     * setPAInfo clears this to null, so a date picked during an earlier edit does not carry over.
     */
    private val installmentDateInfoUpdatedMutable = MutableLiveData<InstallmentDateInfo>()
    val installmentDateInfoUpdated: LiveData<InstallmentDateInfo> = installmentDateInfoUpdatedMutable

    private val amountDetailsMutable = MutableLiveData<AmountDetailsInfo>()
    val amountDetails: LiveData<AmountDetailsInfo> = amountDetailsMutable

    /**
     * The instance given to setPAInfo. updatePaymentArrangement changes it in place.
     */
    private var paInfo: PaymentArrangementInfo? = null

    /**
     * Source for getAutoPayChargeDate, getAutoPayIndicator and getTotalDueBalance. Those return
     * null, or true for the indicator, until setPaDeleteData runs.
     */
    private val paDeleteDataMutable = MutableLiveData<PaDeleteData>()
    val deletePaData: LiveData<PaDeleteData> = paDeleteDataMutable

    /**
     * Publishes only when both detailsResponse and its sedonaDetails exist; otherwise
     * amountDetails keeps its old value. Amounts pass through toString before toBigDecimal, so a
     * Float such as 12.5f becomes "12.5" and then 12.5, not the longer binary expansion the float
     * holds.
     */
    fun getAmountDetails(isCurrentBalance: Boolean) {
        detailsResponse?.let {
            it.sedonaDetails?.let { sedonaInfo ->
                val restoreCharge: String
                val tax: String

                // The per-line breakdown texts appear only for more than one line. For example, 3
                // lines give both subtexts with the count 3, while 1 or 0 lines give empty
                // strings.
                if (sedonaInfo.restoreLineCount > 1) {
                    restoreCharge = resourceStrings.getString(
                            R.string.pa_amount_details_restore_charge_subtext,
                            Money.dollars(sedonaInfo.restorationFeePerLine.toString().toBigDecimal()).toString(),
                            sedonaInfo.restoreLineCount)
                    tax = resourceStrings.getString(R.string.pa_amount_details_taxes_subtext, sedonaInfo.restoreLineCount)
                } else {
                    restoreCharge = ""
                    tax = ""
                }

                // isCurrentBalance picks the total due balance over the past-due balance. A
                // missing paymentInfo counts as 0.
                val totalDueAmount: Float = if (isCurrentBalance) {
                    detailsResponse?.paymentInfo?.totalDueBalance ?: 0.0f
                } else {
                    detailsResponse?.paymentInfo?.pastDueBalance ?: 0.0f
                }
                amountDetailsMutable.value = AmountDetailsInfo(
                        Money.dollars(sedonaInfo.currentDueAmount.toString().toBigDecimal()).toString(),
                        Money.dollars(sedonaInfo.pastDueAmount.toString().toBigDecimal()).toString(),
                        Money.dollars(sedonaInfo.totalRestoreFeeWithoutTax.toString().toBigDecimal()).toString(),
                        restoreCharge,
                        Money.dollars(sedonaInfo.totalRestoreTax.toString().toBigDecimal()).toString(),
                        tax,
                        Money.dollars(totalDueAmount.toString().toBigDecimal()).toString()
                )

            }
        }
    }

    /**
     * In-session methods reopen the capture flow with the saved metadata of the matching kind. If
     * that metadata is null (for example, a card row whose authCardMetadata was cleared by a later
     * bank add), the result is null. Stored methods go to editStoredMethodFlow with the wallet id,
     * which may be null.
     */
    fun createEditConfig(paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod): PaymentCaptureConfig? {
        var config: PaymentCaptureConfig? = null
        if (paymentMethod.isInSessionPaymentMethod) {
            if (paymentMethod.creditCard != null) {
                authCardMetadata?.let {
                    config = TMOPaymentSDKAuthFragmentCreator.editCardInSession(it, hasWalletCapacity(), false)
                }
            } else {
                bankMetadata?.let {
                    config = TMOPaymentSDKAuthFragmentCreator.editBankInSession(it, hasWalletCapacity(), false)
                }
            }
        } else {
            val walletId: String? = detailsResponse?.paymentMethodsInfo?.walletId
            config = TMOPaymentSDKAuthFragmentCreator.editStoredMethodFlow(paymentMethod, walletId)
        }
        return config
    }

    fun hasAutoPayDiscount(): Boolean {
        return detailsResponse?.paymentInfo?.autoPayDiscountDetails != null
    }

    /**
     * Comes from paDeleteData, not detailsResponse, so it is null until setPaDeleteData has run.
     */
    fun getAutoPayChargeDate(): String? {
        return  deletePaData.value?.autoPayDate
    }

    fun getAutoPayIndicator(): Boolean {
        // With no delete data yet this defaults to true, not false.
        return  deletePaData.value?.autoPayIndicator ?: true
    }

    fun getAutoPayOnHoldInd(): Boolean {
        return detailsResponse?.paymentInfo?.autoPayOnHoldInd ?: false
    }

    fun getBillDueDate(): String? {
        return detailsResponse?.paymentInfo?.billDueDate
    }

    fun getPastDueBalance(): Float? {
        return detailsResponse?.paymentInfo?.pastDueBalance
    }

    /**
     * True when no method is chosen and at least one installment is PAID. confirmationDetails then
     * hides the payment rows and uses the OTP button text.
     */
    val shouldPromptDeletePA: Boolean
        get() = (selectedMethod == null) && hasPaidInstallment()

    fun getTotalDueBalance(): String? {
        return  deletePaData.value?.totalDue
    }

    /**
     * Picks the first default method that passes isMethodEligible, otherwise the first eligible
     * one in list order. For example, [A default but ineligible, B eligible, C default and
     * eligible] gives C, and without C it gives B. The result is null when the list is missing or
     * nothing qualifies.
     */
    private fun findDefaultPaymentMethod(
        paymentMethods: PaymentArrangementDetailsResponse.PaymentMethodInfo?): PaymentArrangementDetailsResponse.PaymentMethod? {
        return paymentMethods?.paymentInstrumentList?.find {
            it.defaultPaymentMethodIndicator &&
                    isMethodEligible(it, paymentMethods)
        } ?: paymentMethods?.paymentInstrumentList?.find { isMethodEligible(it, paymentMethods) }
    }

    private fun hasExistingPA(): Boolean {
        return detailsResponse?.existingPAInfo != null
    }

    /**
     * A PA-enabled method always passes, whatever the wallet's card and bank flags say. Unlike
     * isCardMethodEligible and isBankMethodEligible, those flags only matter when this indicator
     * is off. The card branch is tested before the bank branch.
     */
    private fun isMethodEligible(
        paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod,
        paymentMethods: PaymentArrangementDetailsResponse.PaymentMethodInfo?
    ): Boolean {
        return if (paymentMethod.paymentArrangementEnabledIndicator) {
            true
        } else if (paymentMethod.creditCard != null && paymentMethods != null && paymentMethods.eligibleForCardPayment) {
            // isCardExpired must be exactly false; a null card or null flag fails. The status
            // match ignores case.
            paymentMethod.creditCard?.paymentMethodStatus.equals("VALID", true) &&  paymentMethod.creditCard?.isCardExpired == false

        } else if (paymentMethod.bankAccount != null && paymentMethods != null && paymentMethods.eligibleForBankPayment) {
            paymentMethod.bankAccount?.paymentMethodStatus.equals("VALID", true)
        } else {
            false
        }
    }

    /**
     * With no method on the existing PA and nothing chosen, arranging is allowed. Otherwise it
     * depends on the chosen method's PA flag, and a null choice gives false.
     */
    fun isPaymentArrangementAllowed(): Boolean {
        return if (detailsResponse?.existingPAInfo?.existingPaymentMethodInfo == null && selectedMethod == null) {
            true
        } else selectedMethod?.paymentArrangementEnabledIndicator ?: false
    }

    /**
     * Only the first PA-enabled method moves to index 0, and the list is replaced with a reordered
     * copy. With no enabled method nothing changes. The modify flow relies on this when it sets
     * selectedMethodPosition to 0.
     */
    private fun moveEnabledMethodFirst() {
        detailsResponse?.paymentMethodsInfo?.paymentInstrumentList?.let { paymentMethods ->
            val movedPaymentMethods = paymentMethods.toMutableList()
            // Find the first payment method that is enabled for PA
            movedPaymentMethods.find { it.paymentArrangementEnabledIndicator }?.let { enabled ->
                // Move to first position
                movedPaymentMethods.move(enabled, 0)
                // Update detailsResponse with the moved list
                detailsResponse?.paymentMethodsInfo?.paymentInstrumentList = movedPaymentMethods
            }
        }
    }

    /**
     * Strictly greater than zero, so a zero amount or missing paymentInfo gives false.
     */
    val hasPastDueOver30Days: Boolean
        get() = detailsResponse?.paymentInfo?.let { it.pastDueAmountGreaterThan30days > 0.0f } ?: false

    /**
     * The wallet must accept bank payments first. Then the method passes if it is PA-enabled or
     * its bank status is VALID, ignoring case. A method with no bank account has a null status,
     * which fails the VALID check.
     */
    private fun isBankMethodEligible(
        paymentMethods: PaymentArrangementDetailsResponse.PaymentMethodInfo?,
        paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod
    ): Boolean {
        return if (paymentMethods?.eligibleForBankPayment == true) {
            paymentMethod.paymentArrangementEnabledIndicator || paymentMethod.bankAccount?.paymentMethodStatus.equals(
                "VALID",
                true
            )
        } else {
            false
        }
    }

    /**
     * The card form of the bank check. Beyond VALID status, the card must also be marked not
     * expired unless it is PA-enabled.
     */
    private fun isCardMethodEligible(
        paymentMethods: PaymentArrangementDetailsResponse.PaymentMethodInfo?,
        paymentMethod: PaymentArrangementDetailsResponse.PaymentMethod
    ): Boolean {
        return if (paymentMethods?.eligibleForCardPayment == true) {
            paymentMethod.paymentArrangementEnabledIndicator ||
                    ((paymentMethod.creditCard?.paymentMethodStatus.equals("VALID", true))
                            && paymentMethod.creditCard?.isCardExpired == false)
        } else {
            false
        }
    }

    /**
     * Rows come in a fixed order: customer, account, date, then the method rows, then the
     * transaction row last. A card adds name on card, zip and payment method. A bank adds payment
     * method, then name on account. With no chosen method only the four fixed rows are built.
     */
    private fun buildConfirmationDetailsList(): List<PAPaymentDetails> {
        val myDetails = mutableListOf<PAPaymentDetails>()
        val methodName = selectedMethod?.getAccountHolderName().toString()
        // trim removes only outer spaces, so the two spaces between name and number stay.
        // formatNumber formats the number using US as the region.
        val customerAndNumber = "$customerName  ${PhoneNumberUtils.formatNumber(msisdn, "US")}".trim()
        val customerA11 = "$customerName  ${msisdn.separateDigits()}"
        myDetails.add(
            PAPaymentDetails(
                resourceStrings.getString(R.string.pa_confirmation_customer_key),
                customerAndNumber,
                customerA11
            )
        )
        // The display value is the raw account number. The third value is its separateDigits form,
        // the same slot customerA11 fills above.
        myDetails.add(
            PAPaymentDetails(
                resourceStrings.getString(R.string.pa_confirmation_account_key),
                banNumber,
                banNumber.separateDigits()
            )
        )
        myDetails.add(
            PAPaymentDetails(
                resourceStrings.getString(R.string.pa_confirmation_date_key),
                todaysDate,
                todaysDate
            )
        )
        selectedMethod?.let { method ->
            if (method.creditCard != null) {
                myDetails.add(
                    PAPaymentDetails(
                        resourceStrings.getString(R.string.pa_confirmation_name_on_card_key),
                        methodName,
                        methodName
                    )
                )
                val creditCardZip = selectedMethod?.creditCard?.billingAddress?.zip.toString()
                resourceStrings.getString(R.string.pa_confirmation_zip_key)
                    .also { key ->
                        myDetails.add(PAPaymentDetails(key, creditCardZip, creditCardZip.separateDigits()))
                    }
                // For a card, the third value combines the card type text with the last four
                // digits in separateDigits form, while the shown value is the short method name.
                resourceStrings.getString(
                    R.string.pa_card_ending_in,
                    method.getCardTypeA11Text(selectedMethod?.creditCard?.type.toString()),
                    method.getLastFourDigits(method).separateDigits()
                )
                    .also { valueText ->
                        myDetails.add(
                                PAPaymentDetails(
                                        resourceStrings.getString(R.string.pa_confirmation_payment_method_key),
                                        method.getShortPaymentMethodName(resourceStrings),
                                        valueText))
                    }
            } else {
                // For a bank the fixed type "BANK" is passed in, and the last four digits go in as
                // they are, without separateDigits.
                resourceStrings.getString(
                    R.string.pa_card_ending_in,
                    method.getCardTypeA11Text("BANK"),
                    method.getLastFourDigits(method)
                )
                    .also { valueText ->
                    myDetails.add(
                            PAPaymentDetails(
                                    resourceStrings.getString(R.string.pa_confirmation_payment_method_key),
                                    method.getShortPaymentMethodName(resourceStrings),
                                    valueText))
                }

                resourceStrings.getString(R.string.pa_confirmation_name_on_bank_account_key)
                    .also { key -> myDetails.add(PAPaymentDetails(key, methodName, methodName)) }
            }
        }

        resourceStrings.getString(R.string.pa_confirmation_transaction_key)
            .also { key ->
                resourceStrings.getString(R.string.pa_confirmation_transaction_value).also { keyText ->
                    myDetails.add(PAPaymentDetails(key, keyText, keyText))
                }
            }
        return myDetails
    }

    /**
     * An empty encrypted account number means the capture edited a stored account, which is
     * matched by alias. If nothing matches, selectedMethod becomes null. A non-empty number means
     * a newly entered account, which is added and selected.
     */
    fun updateSelectedBank(bankPayMetadata: BankPayMetadata) {
        if (bankPayMetadata.bankInfo.encryptedValidatedAccountNumber.isEmpty()) {
            selectedMethod = updateExistingBankMethod(bankPayMetadata)
        } else {
            addBankMethod(bankPayMetadata)
        }
    }

    /**
     * Same split as the bank path: an empty encrypted card number means an edit of a stored card,
     * otherwise a new card is added and selected.
     */
    fun updateSelectedCard(authCardPayMetadata: AuthCardPayMetadata) {
        if (authCardPayMetadata.cardInfo.encryptedValidatedCardNumber.isEmpty()) {
            selectedMethod = updateExistingCardMethod(authCardPayMetadata)
        } else {
            addCardMethod(authCardPayMetadata)
        }
    }

    /**
     * The first method whose stored account number equals the alias exactly is removed. Its
     * account number is returned, so removeMethodByAlias can tell whether the current choice was
     * the one removed. With no alias or no match the result is null.
     */
    private fun removeMatchingBankMethod(bankPayMetadata: BankPayMetadata): String? {
        val bankInfo = bankPayMetadata.bankInfo
        val methodToRemove = detailsResponse?.paymentMethodsInfo?.paymentInstrumentList?.find { payment ->
            val maskedBankAccountNumber = payment.bankAccount?.accountNumber
            bankInfo.bankAccountAlias != null && maskedBankAccountNumber != null &&
                    maskedBankAccountNumber.contentEquals(bankInfo.bankAccountAlias)
        }
        val removedAlias = methodToRemove?.bankAccount?.accountNumber
        removeMethodFromWallet(methodToRemove)
        return removedAlias
    }

    /**
     * The card form: it matches on the exact card number text and returns the removed card number,
     * or null.
     */
    private fun removeMatchingCardMethod(authCardPayMetadata: AuthCardPayMetadata): String? {
        val cardInfo = authCardPayMetadata.cardInfo
        val methodToRemove = detailsResponse?.paymentMethodsInfo?.paymentInstrumentList?.find { payment ->
            val maskedCardNumber = payment.creditCard?.cardNumber
            cardInfo.cardAlias != null && maskedCardNumber != null && maskedCardNumber.contentEquals(cardInfo.cardAlias)
        }
        val removedAlias = methodToRemove?.creditCard?.cardNumber
        removeMethodFromWallet(methodToRemove)
        return removedAlias
    }

    /**
     * Only the last entry flagged in-session is removed; any earlier in-session entries stay.
     * addBankMethod and addCardMethod call this before adding a new capture.
     */
    fun removeInSessionMethod() {
        val paymentList = detailsResponse?.paymentMethodsInfo?.paymentInstrumentList
        val inSessionMethod = paymentList?.findLast { it.isInSessionPaymentMethod }
        if (inSessionMethod != null) {
            val updatedList = detailsResponse?.paymentMethodsInfo?.paymentInstrumentList?.toMutableList()
            updatedList?.remove(inSessionMethod)
            if (updatedList != null) {
                detailsResponse?.paymentMethodsInfo?.paymentInstrumentList = updatedList
            }
        }
    }

    /**
     * remove drops the first element equal to the method. The wallet-full flag is then cleared
     * because a slot is now free. A null method changes nothing.
     */
    private fun removeMethodFromWallet(methodToRemove: PaymentArrangementDetailsResponse.PaymentMethod?) {
        methodToRemove?.let { itToRemove ->
            val updatedList = detailsResponse?.paymentMethodsInfo?.paymentInstrumentList?.toMutableList()
            updatedList?.remove(itToRemove)
            if (updatedList != null) {
                detailsResponse?.paymentMethodsInfo?.paymentInstrumentList = updatedList
            }
            detailsResponse?.paymentMethodsInfo?.isWalletCapacityReached = false
        }
    }

    /**
     * This edits the method objects in the current list in place, with no copy, so the changes
     * also show through detailsResponse. When set as default, every flag is cleared first and only
     * the match gets it back. Otherwise the match's flag is set to false. Returns the first match,
     * or null.
     */
    private fun updateExistingBankMethod(bankPayMetadata: BankPayMetadata): PaymentArrangementDetailsResponse.PaymentMethod? {
        val updatedList = detailsResponse?.paymentMethodsInfo?.paymentInstrumentList
        if (bankPayMetadata.isSetAsDefault) {
            // update all payment methods to be non-default
            updatedList?.forEach {
                it.defaultPaymentMethodIndicator = false
            }
        }
        updatedList?.forEach { payment ->
            val maskedAccountNumber = payment.bankAccount?.accountNumber
            val bankInfo = bankPayMetadata.bankInfo
            if (bankInfo.bankAccountAlias != null && maskedAccountNumber != null &&
                maskedAccountNumber.contentEquals(bankInfo.bankAccountAlias)
            ) {
                payment.bankAccount?.accountHolderName = bankInfo.name.toString()
                payment.bankAccount?.nickName = bankInfo.nickName.toString()
                payment.defaultPaymentMethodIndicator = bankPayMetadata.isSetAsDefault
                return payment
            }
        }
        return null
    }

    /**
     * Matches on the exact card number text and edits the card in place. It is also marked VALID
     * and not expired, so it passes isCardMethodEligible on the next list build.
     */
    private fun updateExistingCardMethod(authCardPayMetadata: AuthCardPayMetadata):
            PaymentArrangementDetailsResponse.PaymentMethod? {
        val cardInfo = authCardPayMetadata.cardInfo
        val paymentMethodList = detailsResponse?.paymentMethodsInfo?.paymentInstrumentList
        if (authCardPayMetadata.isSetAsDefault) {
            // update all payment methods to be non-default
            paymentMethodList?.forEach {
                it.defaultPaymentMethodIndicator = false
            }
        }
        val paymentMethodToReturn = paymentMethodList?.find {
            val maskedCardNumber = it.creditCard?.cardNumber
            maskedCardNumber != null && cardInfo.cardAlias != null && maskedCardNumber.contentEquals(
                cardInfo.cardAlias
            )
        }
        paymentMethodToReturn?.creditCard?.apply {
            cardHolderName = cardInfo.name.toString()
            // Every slash is removed, matching the form addCardMethod stores.
            expirationMonthYear = cardInfo.expiry.toString().replace("/", "")
            nickName = cardInfo.nickName.toString()
            isCardExpired = false
            paymentMethodStatus = "VALID"

            // A card without a billing address gets a new one holding only the zip.
            if (billingAddress != null) {
                billingAddress?.zip = cardInfo.zipCode.toString()
            } else {
                billingAddress = PaymentArrangementDetailsResponse.BillingAddress(zip = cardInfo.zipCode.toString())
            }
        }
        paymentMethodToReturn?.defaultPaymentMethodIndicator = authCardPayMetadata.isSetAsDefault
        return paymentMethodToReturn
    }

    /**
     * Builds the landing blade from detailsResponse, selectedMethod and the installment statuses.
     * isInitialValue is true only when saveDetailsResponse calls this, which changes the labels
     * shown on first render. enableSubmitButton is the inverse of the final error value.
     */
    private fun updatePaymentMethodBlade(isInitialValue: Boolean = false) {

        val paymentName: String
        var paymentDigits: String
        var errorLabel = ""
        // NO_POSITION (-1) is the icon value whenever no method is chosen.
        var iconResId: Int = RecyclerView.NO_POSITION
        var editable = true
        var error = false
        if (hasExistingPA()) {
            if (selectedMethod == null) {
                paymentName = resourceStrings.getString(R.string.pa_not_provided)
                paymentDigits = ""
                errorLabel = resourceStrings.getString(R.string.pa_must_add_payment_method)
                // For an existing PA with no choice this is true only if the PA had a method
                // before and no installment is MISSED. isPaymentArrangementAllowed is true only
                // when existingPaymentMethodInfo is null.
                error = !isPaymentArrangementAllowed() && !hasMissedInstallment()

                // Missed, then paid, then processing: the first status present decides the labels,
                // and later branches are not checked.
                if (hasMissedInstallment()) {
                    editable = false
                    if (!isInitialValue) {
                        errorLabel = resourceStrings.getString(R.string.pa_otp_required)
                    } else {
                        errorLabel = ""
                    }
                } else if (hasPaidInstallment()) {
                    if (!isInitialValue) {
                        errorLabel = resourceStrings.getString(R.string.pa_otp_required)
                    } else {
                        errorLabel = resourceStrings.getString(R.string.pa_original_pm_removed)
                    }
                    // A PA with a paid installment stays locked on first render and becomes
                    // editable after any later change.
                    editable = !isInitialValue
                } else if (hasProcessingInstallment()) {
                    editable = false
                    error = false
                    if (isInitialValue) {
                        // The too-late label names the date of the first PROCESSING installment,
                        // formatted as an abbreviated month, a period and the day.
                        detailsResponse?.existingPAInfo?.installmentDetails?.let { installmentDetails ->
                            installmentDetails.find {
                                it.status == PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PROCESSING
                            }?.let { processingInstallment ->
                                errorLabel =
                                    resourceStrings.getString(
                                        R.string.pa_too_late_to_add_pm,
                                        DateTimeFormatter.ofPattern("MMM. dd")
                                            .format(processingInstallment.installmentDate.toLocalDate())
                                    )
                            }
                        }
                    }
                }

            } else {
                paymentName = selectedMethod?.getName(resourceStrings).orEmpty()
                paymentDigits = selectedMethod?.lastFourDigitsMasked.orEmpty()
                iconResId = selectedMethod?.getImageId() ?: RecyclerView.NO_POSITION
                error = !isPaymentArrangementAllowed()
                // A missing existingPAInfo or paymentModifiable counts as not editable.
                editable = detailsResponse?.existingPAInfo?.paymentModifiable ?: false
                if (hasMissedInstallment() || hasProcessingInstallment()) {
                    errorLabel = ""
                    editable = false
                    // editable was just set to false, so error ends false as well.
                    error = editable
                }
            }
        } else {
            if (selectedMethod != null) {
                paymentName = selectedMethod?.getName(resourceStrings).orEmpty()
                paymentDigits = selectedMethod?.lastFourDigitsMasked.orEmpty()
                iconResId = selectedMethod?.getImageId() ?: RecyclerView.NO_POSITION
            } else {
                if (providePaymentMethodLater) {
                    paymentName = resourceStrings.getString(R.string.pa_provide_payment_method)
                    errorLabel = resourceStrings.getString(R.string.pa_must_add_payment_method)
                } else {
                    paymentName = resourceStrings.getString(R.string.pa_add_a_payment_method)
                    errorLabel = "" // no error text if we haven't added a payment method yet
                }
                paymentDigits = ""
            }
            // Without an existing PA the blade is always editable and never in error; the submit
            // button itself asks for a method when none is chosen.
            editable = true
            error = false
        }

        // enableSubmitButton is the inverse of error; paymentDescription carries the error or hint
        // label.
        landingBladeMutable.value = LandingPaymentMethodBladeUI(
                paymentName = paymentName,
                paymentLastFour = paymentDigits,
                paymentDescription = errorLabel,
                paymentDrawableResId = iconResId,
                isEditable = editable,
                enableSubmitButton = !error,
        )
    }

    /**
     * Only if the removed alias matches the chosen method's account or card number, ignoring case,
     * does the choice fall back to findDefaultPaymentMethod. Otherwise it is kept. A null alias
     * changes nothing.
     */
    private fun removeMethodByAlias(removedAlias: String?) {
        removedAlias?.let { alias ->
            if (selectedMethod?.bankAccount?.accountNumber.equals(alias, true) ||
                    selectedMethod?.creditCard?.cardNumber.equals(alias, true)) {
                selectedMethod = findDefaultPaymentMethod(detailsResponse?.paymentMethodsInfo)
            }
        }
    }


    /**
     * The selection must be updated before the blade is rebuilt, because the blade reads
     * selectedMethod.
     */
    fun addBankSuccess(result: BankPayMetadata) {
        TmoLog.v("onSuccessBank: $result")

        updateSelectedBank(result)
        updatePaymentMethodBlade()
    }

    fun addCardSuccess(result: AuthCardPayMetadata) {
        TmoLog.v("onSuccessCard: $result")

        updateSelectedCard(result)
        updatePaymentMethodBlade()
    }

    /**
     * Removes the account by alias, which may move the choice to a default, and then redraws the
     * blade.
     */
    fun bankDeleted(result: BankPayMetadata) {
        removeBankMethod(result)
        updatePaymentMethodBlade()
    }

    fun cardDeleted(result: AuthCardPayMetadata) {
        removeCardMethod(result)
        updatePaymentMethodBlade()
    }

    /**
     * There are three cases. An existing PA with no method either prompts the OTP path
     * (shouldPromptDeletePA) or lists the rows. An existing PA with a method shows the modified
     * texts. A new PA shows the standard texts. In every case the two flags after showPayment are
     * true only when there is no existing PA.
     */
    fun confirmationDetails() {
        val screenTitle: String
        val screenDetails: String
        var detailsList: List<PAPaymentDetails>? = null
        var showPayment = true
        var buttonText = resourceStrings.getString(R.string.pa_confirmation_add_payment)

        if (hasExistingPA()) {
            if (selectedMethod == null) {
                screenTitle = resourceStrings.getString(R.string.pa_confirmation_modified_title)
                screenDetails = resourceStrings.getString(R.string.pa_confirmation_removed_pm_subtitle)
                if (shouldPromptDeletePA) {
                    showPayment = false
                    buttonText = resourceStrings.getString(R.string.pa_confirmation_make_otp)
                } else {
                    detailsList = buildConfirmationDetailsList()
                }
            } else {
                screenTitle = resourceStrings.getString(R.string.pa_confirmation_modified_title)
                screenDetails = resourceStrings.getString(R.string.pa_confirmation_modified_pm_subtitle)
                detailsList = buildConfirmationDetailsList()
            }
        } else {
            screenTitle = resourceStrings.getString(R.string.pa_confirmation_title)
            screenDetails = resourceStrings.getString(R.string.pa_confirmation_details)
            detailsList = buildConfirmationDetailsList()
        }
        confirmationDetailsMutable.value = PAConfirmationDetails(
                detailsList,
                screenTitle,
                screenDetails,
                selectedMethod == null,
                buttonText,
                hasAutoPayDiscount(),
                detailsResponse?.customerType,
                showPayment,
                !hasExistingPA(),
                !hasExistingPA(),
                convenienceFeeText
        )

    }

    /**
     * Does nothing unless requestDelete has set deleteMethod. Loading is emitted at once, and the
     * API call runs in viewModelScope. If the result is neither Success nor Failure, Loading stays
     * the last value.
     */
    fun deleteMethod() {
        deleteMethod?.let { myMethod ->
            deletePaymentMethodMutable.value = DeletePaymentEvent.Loading
            val deleteRequest = myMethod.buildAddPaymentMethodRequest()

            viewModelScope.launch {
                val deleteResult = deleteStoredMethod(deleteRequest)
                if (deleteResult is PaymentApiResult.Failure) {
                    TmoLog.e("Payment method deletion failed")
                    deletePaymentMethodMutable.value = DeletePaymentEvent.DeleteFailure
                } else if (deleteResult is PaymentApiResult.Success) {
                    // On success the method leaves the local list and the wallet-full flag is
                    // cleared, so the list can be rebuilt without fetching again.
                    removeMethodFromWallet(deleteMethod)
                    deletePaymentMethodMutable.value = DeletePaymentEvent.DeleteSuccess
                }
            }
        }
    }

    /**
     * buildPaymentMethodItems also publishes paymentMethods before the select data goes out.
     * Continue is disabled only when no rows exist. For example, an empty wallet without a
     * first-deposit requirement still gets the provide-later row, so Continue stays enabled.
     */
    fun fetchPaymentMethodList() {
        detailsResponse?.paymentMethodsInfo?.let { info ->
            val firstDeposit = detailsResponse?.newPAInfo?.firstDepositPaymentRequired ?: false
            val methodItems = buildPaymentMethodItems(firstDeposit)

            selectMethodUIDataMutable.value = PASelectMethodUIData(
                isLimitReached = info.isWalletCapacityReached,
                enableAddCard = info.eligibleForCardPayment,
                enableAddBank = info.eligibleForBankPayment,
                enableContinue = methodItems.isNotEmpty()
            )
        }
    }

    /**
     * A missing or blank fee counts as zero and gives an empty string. A value such as "2.50" is
     * above zero and gives the formatted fee line. Text that is not numeric makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    private val convenienceFeeText: String
        get() {
            val convenienceFee = detailsResponse?.businessSuspendedDetails?.convenienceFee?.let {
                if (it.isBlank()) {
                    BigDecimal.ZERO
                } else {
                    BigDecimal(it)
                }
            } ?: BigDecimal.ZERO

            return if (convenienceFee > BigDecimal.ZERO) {
                resourceStrings.getString(
                        R.string.pa_confirmation_non_sedona_convenience_fee,
                        Money.dollars(convenienceFee).toString()
                )
            } else {
                ""
            }
        }

    /**
     * The new method becomes the choice and is inserted at index 1 if any method is PA-enabled,
     * otherwise at 0. For example, [E enabled, X] becomes [E, N, X] and the position is 1.
     */
    private fun addPaymentMethod(newMethod: PaymentArrangementDetailsResponse.PaymentMethod) {
        selectedMethod = newMethod
        val listWithNewMethod: MutableList<PaymentArrangementDetailsResponse.PaymentMethod>? =
                detailsResponse?.paymentMethodsInfo?.paymentInstrumentList?.toMutableList()
        // add the method immediately following an enabled PA, or at first position
        val updatePos = if (listWithNewMethod?.any { it.paymentArrangementEnabledIndicator } == true) 1 else 0
        selectedMethodPosition = updatePos
        listWithNewMethod?.add(updatePos, newMethod)
        if (listWithNewMethod != null) {
            detailsResponse?.paymentMethodsInfo?.paymentInstrumentList = listWithNewMethod
        }
    }

    /**
     * Keeps the bank capture for later edits and drops any card capture. It then removes the
     * previous in-session entry before adding the new account, which gets the fixed account type
     * "Checking".
     */
    fun addBankMethod(bankData: BankPayMetadata) {
        TmoLog.d("<OTP> Add Bank Success $bankData")
        bankMetadata = bankData
        authCardMetadata = null
        removeInSessionMethod()
        val bankInfo = bankData.bankInfo
        val bankAccount =
                PaymentArrangementDetailsResponse.BankAccount(
                    accountHolderName = bankInfo.name.toString(),
                    accountNumber = bankInfo.encryptedValidatedAccountNumber.toString(),
                    accountType = "Checking",
                    nickName = bankInfo.nickName.toString(),
                    paymentMethodStatus = bankInfo.status.toString(),
                    routingNumber = bankInfo.routingNumber.toString(),
                    accountNumberLast4Digits = bankInfo.accountNumberLast4Digits.toString(),
                )
        val setAsDefault = bankData.isSetAsDefault
        val saveToWallet = bankData.isSaveToWallet
        // assume that this PaymentMethod is NOT PA-enabled
        val method = PaymentArrangementDetailsResponse.PaymentMethod(
            false,
            bankAccount,
            null,
            null,
            setAsDefault,
            true,
            saveToWallet,
            false
        )
        addPaymentMethod(method)
    }

    /**
     * Keeps the card capture for later edits and drops any bank capture. The card is built with
     * its cvv, its zip as the billing address and its expiry with slashes removed, then added and
     * selected.
     */
    fun addCardMethod(authCardPayMetadata: AuthCardPayMetadata) {
        TmoLog.d("<PA> Add Card Success $authCardPayMetadata")
        authCardMetadata = authCardPayMetadata
        bankMetadata = null
        removeInSessionMethod()
        val cardInfo = authCardPayMetadata.cardInfo
        val creditCard =
                PaymentArrangementDetailsResponse.CreditCard(
                        billingAddress = PaymentArrangementDetailsResponse.BillingAddress(zip = cardInfo.zipCode.toString()),
                        cardHolderName = cardInfo.name.toString(),
                        cardNumber = cardInfo.encryptedValidatedCardNumber.toString(),
                        cvv = cardInfo.cvv.toString(),
                        expirationMonthYear = cardInfo.expiry.toString().replace("/", ""),
                        isCardExpired = false,
                        nickName = cardInfo.nickName.toString(),
                        paymentMethodStatus = cardInfo.paymentMethodStatus.toString(),
                        type = cardInfo.cardType.toString(),
                        cardNumberLast4Digits = cardInfo.last4CardNumber.toString(),
                )
        val setAsDefault = authCardPayMetadata.isSetAsDefault
        val saveToWallet = authCardPayMetadata.isSaveToWallet
        // assume that this PaymentMethod is NOT PA-enabled
        val method = PaymentArrangementDetailsResponse.PaymentMethod(
            false,
            null,
            creditCard,
            null,
            setAsDefault,
            true,
            saveToWallet,
            false
        )
        addPaymentMethod(method)
    }

    /**
     * Used by the modify flow when the existing PA method cannot be modified. Only number,
     * nickname and type are carried over, and the other text fields are empty. takeLast(4) returns
     * the whole number when it is shorter than four characters.
     */
    fun buildMethodFromExisting(
        existingMethod: PaymentArrangementDetailsResponse.ExistingPAInfo.ExistingPaymentMethodInfo
    ): PaymentArrangementDetailsResponse.PaymentMethod {
        val creditCard = existingMethod.creditCard?.let {
            PaymentArrangementDetailsResponse.CreditCard(
                    billingAddress = null,
                    cardHolderName = "",
                    cardNumber = it.cardNumber,
                    cvv = null,
                    cardNumberLast4Digits = it.cardNumber.takeLast(4),
                    expirationMonthYear = "",
                    isCardExpired = false,
                    nickName = it.nickname,
                    paymentMethodStatus = "",
                    type = it.type,
            )
        }

        val bankAccount = existingMethod.bankAccount?.let {
            PaymentArrangementDetailsResponse.BankAccount(
                    accountHolderName = "",
                    accountNumber = it.accountNumber,
                    accountType = "",
                    nickName = it.nickname,
                    paymentMethodStatus = "",
                    routingNumber = "",
                    accountNumberLast4Digits = it.accountNumber.takeLast(4)
            )
        }

        return PaymentArrangementDetailsResponse.PaymentMethod(
                false,
                bankAccount,
                creditCard,
                existingMethod.paymentType,
                false,
                false,
                false,
                true
        )
    }

    /**
     * Builds one row per instrument. Eligible methods become selectable rows with an edit action,
     * and ineligible ones become disabled rows with edit and delete actions. Rows are then
     * regrouped, a provide-later row may be added, and the result is both published and returned.
     */
    private fun buildPaymentMethodItems(firstDepositPaymentRequired: Boolean): List<ListAdapterItem> {
        val listItems = mutableListOf<ListAdapterItem>()
        val paymentMethodsInfo = detailsResponse?.paymentMethodsInfo
        var sessionItem: ListAdapterItem? = null
        var defaultItem: ListAdapterItem? = null
        var eligibleItem: ListAdapterItem? = null
        detailsResponse?.paymentMethodsInfo?.paymentInstrumentList?.forEach { payment ->
            var errorLabel = ""
            var isAlert = false
            var detailsItem: ListAdapterItem
            val isCardPayment = payment.creditCard != null
            val expiration = payment.getExpiration()
            val isEligible = if (isCardPayment) {
                val eligible = isCardMethodEligible(paymentMethodsInfo, payment)

                // An ineligible expired card shows the expired text with its expiration and an
                // alert. Otherwise the generic card error appears only when the wallet accepts
                // cards.
                if (!eligible) {
                    if (payment.creditCard?.isCardExpired == true) {
                        errorLabel = resourceStrings.getString(R.string.payments_method_expired, expiration)
                        isAlert = true
                    } else {
                        errorLabel =
                            if(detailsResponse?.paymentMethodsInfo?.eligibleForCardPayment==true)
                                resourceStrings.getString(R.string.payments_method_error_card) else ""
                    }
                }
                eligible
            } else {
                val eligible = isBankMethodEligible(paymentMethodsInfo, payment)
                if (!eligible) {
                    errorLabel =
                            if(detailsResponse?.paymentMethodsInfo?.eligibleForCardPayment==true)
                                resourceStrings.getString(R.string.payments_method_error_bank) else ""
                    isAlert = true
                }
                eligible
            }

            val selected = payment.isSelected(selectedMethod)
            val isEnabledForPA = payment.paymentArrangementEnabledIndicator
            // An in-session method is never treated as the default here, even if its default flag
            // is set.
            val isDefault = payment.defaultPaymentMethodIndicator && payment.isInSessionPaymentMethod.not()
            val iconId = payment.getPaymentMethodImageId(payment)
            val lastFourDigits = payment.getLastFourDigits(payment)
            val paymentName = payment.getName(resourceStrings).toString()
            val description = payment.getMethodDescription(resourceStrings, isDefault, expiration)
            val paymentMethodA11Name = payment.getPaymentMethodA11Name(resourceStrings, payment)
            val cardTypeA11Text = payment.getCardTypeA11Text(paymentMethodA11Name)
            if (isEligible) {
                detailsItem = PAMethodItemData(
                        isEligible,
                        selected,
                        isDefault,
                        isCardPayment,
                        isAlert,
                        paymentName,
                        description,
                        expiration,
                        lastFourDigits,
                        iconId,
                        payment,
                        cardTypeA11Text,
                        errorLabel,
                        !isEnabledForPA,
                        editAction = KAction0 {
                            requestEdit(payment)
                        },
                )
            } else {
                detailsItem = PAMethodDisabledItemData(
                        isCardPayment,
                        isAlert,
                        paymentName,
                        lastFourDigits,
                        iconId,
                        payment,
                        cardTypeA11Text,
                        errorLabel,
                        payment.paymentMethodCode == null && isEnabledForPA,
                        KAction0 {
                            requestEdit(payment)
                        },
                        KAction0 {
                            requestDelete(payment)
                        },
                )
            }

            // Precedence is default first, then in-session, then PA-enabled. The remaining methods
            // keep their list order.
            if (isDefault) {
                defaultItem = detailsItem
            } else if (payment.isInSessionPaymentMethod) {
                sessionItem = detailsItem
            } else if (payment.paymentArrangementEnabledIndicator) {
                eligibleItem = detailsItem
            } else {
                listItems.add(detailsItem)
            }
        }
        // Each insert goes to index 0, so the final order is PA-enabled, in-session, default, then
        // the rest. For example, rest [R1, R2] gives [E, S, D, R1, R2].
        defaultItem?.let { listItems.add(0, it) }
        sessionItem?.let { listItems.add(0, it) }
        eligibleItem?.let { listItems.add(0, it) }

        // With a first deposit required, no provide-later row is added.
        if(!firstDepositPaymentRequired) {
            val addExistingPM =
                selectedMethod == null && hasExistingPA() && detailsResponse?.existingPAInfo?.existingPaymentMethodInfo == null
            // In this case the preselected row is the provide-later row about to be appended,
            // whose index equals the current row count.
            if (addExistingPM) {
                selectedMethodPosition = listItems.size
            }

            // If any installment is already PAID, the row shows the remove and cannot-add texts
            // instead of the provide texts.
            val provideText =
                if (hasPaidInstallment()) {
                    PAProvidePaymentItemData(
                        resourceStrings.getString(R.string.pa_payment_method_remove),
                        resourceStrings.getString(R.string.pa_payment_method_cannot_add))
                } else {
                    PAProvidePaymentItemData(
                        resourceStrings.getString(R.string.pa_provide_payment_method),
                        resourceStrings.getString(R.string.pa_must_add_payment_method))
                }


            listItems.add(listItems.size, provideText)
        }
        paymentMethodsMutable.value = listItems
        return listItems
    }

    /**
     * Removal first, then the choice may fall back to a default if the removed account was
     * selected.
     */
    fun removeBankMethod(bankPayMetadata: BankPayMetadata) {
        removeMethodByAlias(removeMatchingBankMethod(bankPayMetadata))
    }

    fun removeCardMethod(authCardPayMetadata: AuthCardPayMetadata) {
        removeMethodByAlias(removeMatchingCardMethod(authCardPayMetadata))
    }

    /**
     * The method is only recorded here. Nothing is deleted until deleteMethod runs, for example
     * after the screen confirms the DeleteAction.
     */
    fun requestDelete(data: PaymentArrangementDetailsResponse.PaymentMethod) {
        deleteMethod = data
        paymentMethodActionMutable.value = PaymentMethodAction.DeleteAction(data.creditCard != null)
    }

    /**
     * The config inside EditAction can be null when an in-session method has no saved metadata for
     * its kind.
     */
    fun requestEdit(data: PaymentArrangementDetailsResponse.PaymentMethod) {
        paymentMethodActionMutable.value = PaymentMethodAction.EditAction(
            createEditConfig(data),
            data.creditCard != null,
            data.isInSessionPaymentMethod
        )
    }

    /**
     * Only the first call has any effect; later responses are ignored. In modify mode there are
     * three outcomes: no existing method selects the provide-later row, a modifiable PA selects
     * the first enabled method at 0, and otherwise a method is rebuilt from the existing PA info.
     * A new PA selects the default eligible method instead.
     */
    fun saveDetailsResponse(response: PaymentArrangementDetailsResponse, isModify: Boolean = false) {
        if (detailsResponse == null) {
            detailsResponse = response
            if (isModify) {
                moveEnabledMethodFirst()
                val existingMethod: PaymentArrangementDetailsResponse.ExistingPAInfo.ExistingPaymentMethodInfo? =
                        response.existingPAInfo?.existingPaymentMethodInfo
                val enabledForPA = response.existingPAInfo?.paymentModifiable == true
                // when current selected method is an enabled, moving it to first position matching UI
                if (existingMethod == null) {
                    providePaymentMethodLater = true
                    selectedMethod = null
                    // The provide-later row is appended after all instruments, so its index is the
                    // instrument count.
                    selectedMethodPosition = response.paymentMethodsInfo?.paymentInstrumentList?.size ?: RecyclerView.NO_POSITION
                } else if (enabledForPA) {
                    // After moveEnabledMethodFirst the enabled method is at index 0. If none is
                    // enabled, the choice is null while the position is still 0.
                    selectedMethod = response.paymentMethodsInfo?.paymentInstrumentList?.find { it.paymentArrangementEnabledIndicator }
                    selectedMethodPosition = 0
                } else {
                    selectedMethod = buildMethodFromExisting(existingMethod)
                    selectedMethodPosition = RecyclerView.NO_POSITION
                }
            } else {
                selectedMethod = findDefaultPaymentMethod(response.paymentMethodsInfo)
                // indexOf returns -1 when the choice is null or not in the list, which equals
                // NO_POSITION.
                selectedMethodPosition = detailsResponse?.paymentMethodsInfo?.paymentInstrumentList?.indexOf(selectedMethod) ?: RecyclerView.NO_POSITION
            }

            // true marks the first render, which picks the first-render labels in
            // updatePaymentMethodBlade.
            updatePaymentMethodBlade(true)
        }
    }

    fun selectedPaymentMethod(position: Int, viewType: Int) {
        // view type 2 is the provide-payment-later item
        if (viewType == 2) {
            selectedMethod = null
            providePaymentMethodLater = true
        } else {
            // The position is the adapter's, so the method is read from the listed rows, which put
            // the default, session and PA-enabled methods first. A position past the end makes get
            // throw; the provide-later row (view type 2) is at the end, so it is handled above.
            selectedMethod = (paymentMethods.value?.get(position) as? PAMethodItemData)?.method
            // A disabled row does not cast to PAMethodItemData, so picking one leaves
            // selectedMethod null with providePaymentMethodLater false.
            providePaymentMethodLater = false
        }
        selectedMethodPosition = position
        // ContinueAction goes out before the blade is redrawn, and its isCard is false whenever no
        // method is chosen.
        paymentMethodActionMutable.value = PaymentMethodAction.ContinueAction(selectedMethod?.creditCard != null)
        updatePaymentMethodBlade()
    }

    fun setInstallmentDateInfo(installmentDateInfo: InstallmentDateInfo) {
        installmentDateInfoMutable.value = installmentDateInfo
    }

    /**
     * paInfo keeps the given object, while editPaymentArrangementInfo gets a new
     * PaymentArrangementInfo with the same due type and installments, so updateEditPAInfo never
     * replaces paInfo. The edit list and updated date are cleared so earlier edits do not show.
     */
    fun setPAInfo(paymentArrangementInfo: PaymentArrangementInfo) {
        paInfo = paymentArrangementInfo
        editPAInfoMutable.value = PaymentArrangementInfo(paymentArrangementInfo.paymentArrangementDueType, paymentArrangementInfo.installments)
        editInstallmentListMutable.value = null
        installmentDateInfoUpdatedMutable.value = null
    }

    fun setPaDeleteData(data: PaDeleteData){
        paDeleteDataMutable.value = data
    }

    fun updateEditInstallmentListItems(items: List<ListAdapterItem>) {
        editInstallmentListMutable.value = items
    }

    fun updateEditPAInfo(paymentArrangementInfo: PaymentArrangementInfo) {
        editPAInfoMutable.value = paymentArrangementInfo
    }

    fun updateInstallmentDateInfo(installmentDateInfo: InstallmentDateInfo) {
        installmentDateInfoUpdatedMutable.value = installmentDateInfo
    }

    fun resetInstallmentDateInfoUpdated() {
        installmentDateInfoUpdatedMutable.value = null
    }

    fun updateInstallmentItems(installmentItems: List<ListAdapterItem>) {
        installmentItemsMutable.value = installmentItems
    }

    /**
     * The due type and installments are written into the stored paInfo object, and that same
     * object is re-emitted. If setPAInfo was never called, nothing happens.
     */
    fun updatePaymentArrangement(paInfo: PaymentArrangementInfo) {
        this.paInfo?.let {
            it.paymentArrangementDueType = paInfo.paymentArrangementDueType
            it.installments = paInfo.installments
            paUpdatedMutable.value = it
        }
    }

    /**
     * Missing wallet info counts as no capacity.
     */
    private fun hasWalletCapacity(): Boolean {
        return detailsResponse?.paymentMethodsInfo?.let {
            !it.isWalletCapacityReached
        } ?: false
    }

    /**
     * The three checks below are false when there is no existing PA or no installment list.
     */
    private fun hasMissedInstallment(): Boolean {
        return detailsResponse?.existingPAInfo?.installmentDetails?.any {
            it.status == PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.MISSED
        } ?: false
    }

    private fun hasPaidInstallment(): Boolean {
        return detailsResponse?.existingPAInfo?.installmentDetails?.any {
            it.status == PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PAID
        } ?: false
    }

    private fun hasProcessingInstallment(): Boolean {
        return detailsResponse?.existingPAInfo?.installmentDetails?.any {
            it.status == PaymentArrangementDetailsResponse.ExistingPAInfo.InstallmentDetail.InstallmentStatus.PROCESSING
        } ?: false
    }

    /**
     * Only the card number, or the account and routing numbers, are sent, along with the default
     * flag, method code and wallet id. The result is a one-element instrument array used as the
     * delete request.
     */
    private fun PaymentArrangementDetailsResponse.PaymentMethod.buildAddPaymentMethodRequest(): AddPaymentMethodRequest {
        val paymentInstruments = if (creditCard != null) {
            val selectedCard = CreditCard(
                    cardNumber = creditCard?.cardNumber
            )
            PaymentInstrument(
                    creditCard = selectedCard,
                    defaultPaymentMethodIndicator = this.defaultPaymentMethodIndicator,
                    paymentMethodCode = paymentMethodCode,
                    walletId = detailsResponse?.paymentMethodsInfo?.walletId
            )
        } else {
            val bank = BankAccount(
                    accountNumber = bankAccount?.accountNumber,
                    routingNumber = bankAccount?.routingNumber,
            )
            PaymentInstrument(
                    bankAccount = bank,
                    defaultPaymentMethodIndicator = this.defaultPaymentMethodIndicator,
                    paymentMethodCode = paymentMethodCode,
                    walletId = detailsResponse?.paymentMethodsInfo?.walletId
            )
        }
        return AddPaymentMethodRequest(paymentInstrumentList = arrayOf(paymentInstruments)).also {
            TmoLog.d("Delete payment method request:$it")
        }
    }

    /**
     * The auth values are read from TMOPaymentSDKAuthFragmentCreator at call time, together with a
     * fixed version string.
     */
    private suspend fun deleteStoredMethod(deleteRequest: AddPaymentMethodRequest) =
        PaymentApis.deleteStoredPaymentMethod(
                TMOPaymentSDKAuthFragmentCreator.authBaseUrl,
                TMOPaymentSDKAuthFragmentCreator.idToken,
                TMOPaymentSDKAuthFragmentCreator.dat,
                TMOPaymentSDKAuthFragmentCreator.traceId,
                "9.17.0.96693",
                deleteRequest
        )

    companion object {}

    /**
     * isCard tells the screen whether the target method holds a card. EditAction also carries the
     * capture config and whether the edit is of an in-session method.
     */
    sealed class PaymentMethodAction : State() {
        data class ContinueAction(val isCard: Boolean) : PaymentMethodAction()
        data class EditAction(val paymentCaptureConfig: PaymentCaptureConfig?, val isCard: Boolean, val inSessionEdit: Boolean) : PaymentMethodAction()
        data class DeleteAction(val isCard: Boolean) : PaymentMethodAction()
    }

    /**
     * Published one after another by deleteMethod: Loading, then DeleteSuccess or DeleteFailure.
     */
    sealed class DeletePaymentEvent : UIEvent() {
        object Loading : DeletePaymentEvent()
        object DeleteSuccess : DeletePaymentEvent()
        object DeleteFailure : DeletePaymentEvent()
    }
}
