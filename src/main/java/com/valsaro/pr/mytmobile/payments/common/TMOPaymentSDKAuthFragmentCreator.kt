/*
 * Builds the configurations and screens that start an authenticated payment SDK for adding,
 * editing and managing card or bank payment methods. Each public entry point picks a
 * PaymentSdkFlow variant and a sub-workflow id ("AUTOPAY", "OTP" or "PA"). It then either wraps
 * them in a PaymentCaptureConfig through createPaymentCaptureConfig, or passes them to
 * getFragment, which builds the config itself and returns the card or bank fragment. Trace id,
 * DAT, endpoint and id token are read through getters on every call, so the object keeps none of
 * these values between calls. The stored-method builders first copy a PaymentMethod's card or bank
 * fields into CardInfo or BankInfo metadata and reduce the number to its last four digits.
 */
package com.valsaro.pr.mytmobile.payments.common

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.payment.capture.authpay.bank.ui.BankPayFragment
import com.valsaro.payment.capture.authpay.ui.AuthCardPayFragment
import com.valsaro.payment.capture.io.BankInfo
import com.valsaro.payment.capture.io.CardInfo
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.analytics.AnalyticsAppLifeCycleManager
import com.valsaro.pr.mytmobile.payments.common.config.AuthPaymentConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Helper class that performs below operations for Authenticated payment SDK.
 *
 * 1. Creates a [Fragment] and returns it. The returned object does the payment based on the config values
 *    passed to the it during its creation via [PaymentCaptureConfig].
 * 2. Creates a [PaymentCaptureConfig] which can be used to get the [Fragment]
 */
object TMOPaymentSDKAuthFragmentCreator: KoinComponent {

    /**
     * Compile-time switches. CARD_SCAN_ENABLED reaches cardScanFeature only through
     * createPaymentCaptureConfig; getFragment uses its own cardScan argument instead, and every
     * caller shown passes false.
     */
    object StaticFlags {
        // To enable / disable card scan option from Add a new card flows
        const val CARD_SCAN_ENABLED = false
    }

    /**
     * Koin's inject() resolves this lazily on first use, which happens when idToken is read, so
     * Koin must be started before any flow builder here is called.
     */
    private val accessTokenInfoManager: AccessTokenInfoManager by inject()
    /**
     * Resolved lazily in the same way, then read by the dat getter each time a config is built.
     */
    private val datRepository: DatRepository by inject()

    /**
     * Helper method that creates PaymentSDK Fragment for Autopay Add Bank flow.
     */
    fun getAutoPayAddBankFragment(): Fragment {
        // Bank fragment for AutoPay setup. The flow carries only the id token, so no stored method
        // data is passed, and card scan is off.
        return getFragment(
            isCardFragment = false,
            cardScan = false,
            paymentSdkFlow = PaymentSdkFlow.AutoPayBank(idToken),
            subWorkFlowId = "AUTOPAY"
        )
    }

    /**
     * Helper method that creates PaymentSDK Fragment for Autopay Add Dard flow.
     */
    fun getAutoPayAddCardFragment(): Fragment {
        // Card counterpart of the bank builder above; isCardFragment = true makes getFragment
        // return AuthCardPayFragment.
        return getFragment(
            isCardFragment = true,
            cardScan = false,
            paymentSdkFlow = PaymentSdkFlow.AutoPayCard(idToken),
            subWorkFlowId = "AUTOPAY"
        )
    }

    /**
     * Helper method that creates PaymentSDK Fragment for the given Stored method and related wallet Id.
     */
    fun getAutoPayEditStoredMethodFragment(storedMethod: PaymentMethod, disableDeleteOption: Boolean): Fragment {
        // Only the presence of creditCard decides the branch, so any method without a card is
        // handled as a bank account, even one whose bankAccount is also null.
        val isCardFragment = storedMethod.creditCard != null
        val paymentSDKSDKFlow: PaymentSdkFlow
        if(isCardFragment) {
            // Empty string used as the fallback for a blank holder name, a blank nickname and a
            // missing walletId.
            val oneTimePaymentText = ""
            // cardNumber must be non-null or the !! throws NullPointerException. getLast4 then
            // keeps the tail: "123456789012" gives "9012", and anything shorter than four
            // characters gives "".
            val cardNumberLast4 = getLast4(storedMethod.creditCard?.cardNumber!!)
            // isNullOrEmpty sends both null and "" to the fallback, but the result is still
            // nullable in type, which is why CardInfo receives it through toString().
            val cardHolderName = if(storedMethod.creditCard?.cardHolderName.isNullOrEmpty()) oneTimePaymentText else storedMethod.creditCard?.cardHolderName
            val nickName = if(storedMethod.creditCard?.nickName.isNullOrEmpty()) oneTimePaymentText else storedMethod.creditCard?.nickName
            // Expiry and zip go through toString(), so CardInfo always gets strings here even when
            // the source fields are null.
            val expMonthYear = storedMethod.creditCard?.expirationMonthYear.toString()
            val zipCode = storedMethod.creditCard?.billingAddress?.zip.toString()
            val cardAlias = storedMethod.creditCard?.cardAlias
            val type = storedMethod.creditCard?.type.toString()
            val paymentMethodCode = storedMethod.paymentMethodCode.toString()
            val paymentMethodStatus = storedMethod.creditCard?.paymentMethodStatus.toString()
            // cvv and encryptedValidatedCardNumber are sent empty. Of the card number, only the
            // last four digits leave this method.
            val cardInfo = CardInfo(name = cardHolderName.toString(), nickName = nickName.toString(), expiry = expMonthYear, cvv = "", zipCode = zipCode, cardAlias = cardAlias, last4CardNumber = cardNumberLast4, cardType = type, encryptedValidatedCardNumber = "", paymentMethodCode = paymentMethodCode, paymentMethodStatus = paymentMethodStatus)
            // isSaveToWallet copies the card's store indicator and isSetAsDefault copies the
            // default indicator; each treats null as false.
            val authCardPayMetadata = AuthCardPayMetadata(
                cardInfo = cardInfo,
                isSaveToWallet = storedMethod.creditCard?.storePaymentMethodIndicator ?: false,
                isSetAsDefault = storedMethod.defaultPaymentMethodIndicator ?: false)
            // disableDeleteOption is forwarded unchanged. The same store indicator goes into both
            // the metadata and the flow, so the two always agree.
            paymentSDKSDKFlow = PaymentSdkFlow.AutoPayCardManageWallet(
                idToken = idToken,
                walletId = storedMethod.walletId ?: oneTimePaymentText,
                storePaymentMethodIndicator = storedMethod.creditCard?.storePaymentMethodIndicator ?: false,
                disableDeleteOption = disableDeleteOption,
                authCardPayMetadata = authCardPayMetadata)
        } else {
            val oneTimePaymentText = ""
            // Unlike the card branch, the account number goes through toString() without !!, so a
            // null bankAccount or accountNumber does not throw here.
            val accountNumberLast4 = getLast4(storedMethod.bankAccount?.accountNumber.toString())
            val nickName = if(storedMethod.bankAccount?.nickName.isNullOrEmpty()) oneTimePaymentText else storedMethod.bankAccount?.nickName
            val accountHolderName = if(storedMethod.bankAccount?.accountHolderName.isNullOrEmpty()) oneTimePaymentText else storedMethod.bankAccount?.accountHolderName
            // paymentMethodCode also falls back to "" when blank, which the card branch does not
            // do; there it is only passed through toString().
            val paymentMethodCode = if(storedMethod.paymentMethodCode.isNullOrEmpty()) oneTimePaymentText else storedMethod.paymentMethodCode
            // routingNumber and status are passed through toString(); bankAccountAlias stays
            // nullable and is passed as is.
            val bankInfo = BankInfo(name = accountHolderName.toString(), nickName = nickName.toString(), routingNumber = storedMethod.bankAccount?.routingNumber.toString(), accountNumberLast4Digits = accountNumberLast4, bankAccountAlias = storedMethod.bankAccount?.bankAccountAlias, paymentMethodCode = paymentMethodCode.toString(), status = storedMethod.bankAccount?.paymentMethodStatus.toString())
            val authBankPayMetadata = BankPayMetadata(
                bankInfo = bankInfo,
                isSaveToWallet = storedMethod.bankAccount?.storePaymentMethodIndicator ?: false,
                isSetAsDefault = storedMethod.defaultPaymentMethodIndicator ?: false)
            // Bank counterpart of AutoPayCardManageWallet, carrying the same id token, wallet id
            // fallback, store indicator and delete flag.
            paymentSDKSDKFlow = PaymentSdkFlow.AutoPayBankManageWallet(
                idToken = idToken,
                walletId = storedMethod.walletId ?: oneTimePaymentText,
                storePaymentMethodIndicator = storedMethod.bankAccount?.storePaymentMethodIndicator ?: false,
                disableDeleteOption = disableDeleteOption,
                bankPayMetadata = authBankPayMetadata
                )
        }
        // Both branches end here with card scan off and the "AUTOPAY" sub-workflow. isCardFragment
        // was set from the same creditCard check, so the fragment type always matches the flow
        // built above.
        return getFragment(
            isCardFragment,
            false,
            paymentSDKSDKFlow,
            "AUTOPAY")
    }

    /**
     * Helper method that creates [PaymentCaptureConfig] in case "Add a payment method" flow
     *
     * @param saveToWallet If set to true, payment option will be stored in key vault, else it won't be stored.
     * @param isCardFlow If set to true card payment option will be available. Else bank payment option will be available
     */
    fun addPaymentMethodFlow(saveToWallet:Boolean,isCardFlow:Boolean): PaymentCaptureConfig {
        // saveToWallet is passed through as canSaveToWallet. isCardFlow chooses between the card
        // flow and the bank flow, and both use "PA".
        return if(isCardFlow) {
            // Card branch: AuthCard flow with canSaveToWallet taken from saveToWallet.
            createPaymentCaptureConfig(
                paymentSdkFlow = PaymentSdkFlow.AuthCard(idToken = idToken, canSaveToWallet = saveToWallet),
                subWorkFlowId = "PA"
            )
        }
        else {
            // Bank branch: same shape as the card branch, using the AuthBank flow.
            createPaymentCaptureConfig(
                paymentSdkFlow = PaymentSdkFlow.AuthBank(idToken = idToken, canSaveToWallet = saveToWallet),
                subWorkFlowId = "PA"
            )
        }
    }

    /**
     * Helper method that creates [PaymentCaptureConfig] for the OTP Add Bank flow.
     */
    fun getOTPAddBankPaymentConfig(saveToWallet: Boolean): PaymentCaptureConfig {
        // Same AuthBank flow as the bank branch of addPaymentMethodFlow; only the sub-workflow
        // differs, "OTP" instead of "PA".
        return createPaymentCaptureConfig(
            paymentSdkFlow = PaymentSdkFlow.AuthBank(idToken = idToken, canSaveToWallet = saveToWallet),
            subWorkFlowId = "OTP"
        )
    }

    /**
     * Helper method that creates [PaymentCaptureConfig] for the OTP Add Card flow.
     */
    fun getOTPAddCardPaymentConfig(saveToWallet: Boolean): PaymentCaptureConfig {
        // Same AuthCard flow as the card branch of addPaymentMethodFlow, with the "OTP"
        // sub-workflow.
        return createPaymentCaptureConfig(
            paymentSdkFlow = PaymentSdkFlow.AuthCard(idToken = idToken, canSaveToWallet = saveToWallet),
            subWorkFlowId = "OTP"
        )
    }

    /**
     * Helper method which creates a [PaymentCaptureConfig] instance from the given parameters.
     */
    private fun createPaymentCaptureConfig(paymentSdkFlow: PaymentSdkFlow, subWorkFlowId: String) = PaymentCaptureConfig(
        traceId = traceId,
        datToken = dat,
        endpoint = authBaseUrl,
        paymentSDKMode = paymentSdkFlow,
        deviceOS = "Android",
        clientVersion = "9.17.0.96693",
        cardScanFeature = StaticFlags.CARD_SCAN_ENABLED,
        subWorkFlowId = subWorkFlowId
    )

    /**
     * Helper method which returns the DAT.
     */
    val dat: String
        get() = datRepository.getCurrentDat()

    /**
     * Helper method that returns the jwt token
     */
    val idToken: String
        get() = accessTokenInfoManager.getJWTToken().toString()

    /**
     * Helper method that returns the Trace Id
     */
    val traceId: String
        get() = "${AnalyticsAppLifeCycleManager.getTraceId()}"

    /**
     * Helper method that returns the payment server base url
     */
    val authBaseUrl: String
        get() = AuthPaymentConfig.authPayBaseUrl()

    /**
     * getFragment builds its config inline with the same fields as createPaymentCaptureConfig,
     * except that card scan comes from the cardScan argument rather than StaticFlags. A field
     * added to one builder does not appear in the other, so the two must be edited together.
     */
    @VisibleForTesting
    fun getFragment(isCardFragment:Boolean,
                    cardScan:Boolean,
                    paymentSdkFlow: PaymentSdkFlow,
                    subWorkFlowId: String
    ):Fragment{
        // Trace id, DAT, endpoint and token are read here at call time, so the fragment gets the
        // values current when it is created.
        val config = PaymentCaptureConfig(
            traceId = traceId,
            datToken = dat,
            endpoint = authBaseUrl,
            paymentSDKMode = paymentSdkFlow,
            deviceOS = "Android",
            clientVersion = "9.17.0.96693",
            cardScanFeature = cardScan,
            subWorkFlowId = subWorkFlowId
        )
        // A when over both Boolean values is exhaustive, so no else is needed. Nothing here checks
        // that a card flow goes with isCardFragment = true; callers must pass matching values.
        return when(isCardFragment) {
            true -> AuthCardPayFragment.getInstance(config)
            false -> BankPayFragment.getInstance(config)
        }
    }

    /**
     * Helper method that creates [PaymentCaptureConfig] for in session Edit Bank payment option.
     */
    fun getEditSessionBankPaymentConfig(bankMetadata: BankPayMetadata, saveToWallet: Boolean, autoPayEdit: Boolean): PaymentCaptureConfig{
      // autoPayEdit does two things: it sets isAutoPay on the flow and chooses the sub-workflow,
      // true giving "AUTOPAY" and false giving "OTP".
      return createPaymentCaptureConfig(
              paymentSdkFlow = PaymentSdkFlow.AuthBankInSessionEdit(
                      idToken = idToken,
                      canSaveToWallet = saveToWallet,
                      isAutoPay = autoPayEdit,
                      bankPayMetadata = bankMetadata),
              subWorkFlowId = if (autoPayEdit) "AUTOPAY" else "OTP")

    }


    /**
     * Helper method that creates [PaymentCaptureConfig] for in session Edit Card payment option.
     */
    fun getEditSessionCardPaymentConfig(authCardPayMetadata: AuthCardPayMetadata, saveToWallet: Boolean, autoPayEdit: Boolean): PaymentCaptureConfig {
        // Card counterpart of getEditSessionBankPaymentConfig, with the same autoPayEdit rule for
        // isAutoPay and the sub-workflow.
        return createPaymentCaptureConfig(
                paymentSdkFlow = PaymentSdkFlow.AuthCardInSessionEdit(
                        idToken = idToken,
                        canSaveToWallet = saveToWallet,
                        isAutoPay = autoPayEdit,
                        authCardPayMetadata = authCardPayMetadata),
                subWorkFlowId = if(autoPayEdit) "AUTOPAY" else "OTP"
        )
    }

    /**
     * Helper method that creates [PaymentCaptureConfig] for in session Edit Bank payment option in the "PA" flow.
     */
    fun editBankInSession(bankMetadata: BankPayMetadata, saveToWallet: Boolean, autoPayEdit: Boolean): PaymentCaptureConfig {
        // Builds the same flow as getEditSessionBankPaymentConfig, but the sub-workflow is fixed
        // at "PA" whatever autoPayEdit is; autoPayEdit still sets isAutoPay.
        return createPaymentCaptureConfig(
                paymentSdkFlow = PaymentSdkFlow.AuthBankInSessionEdit(
                        idToken = idToken,
                        canSaveToWallet = saveToWallet,
                        isAutoPay = autoPayEdit,
                        bankPayMetadata = bankMetadata),
                subWorkFlowId = "PA"
        )
    }

    /**
     * Helper method that creates [PaymentCaptureConfig] for in session Edit Card payment option in the "PA" flow.
     */
    fun editCardInSession(authCardPayMetadata: AuthCardPayMetadata, saveToWallet: Boolean, autoPayEdit: Boolean): PaymentCaptureConfig {
        // Card version of the fixed-"PA" in-session edit, matching editBankInSession.
        return createPaymentCaptureConfig(
                paymentSdkFlow = PaymentSdkFlow.AuthCardInSessionEdit(
                        idToken = idToken,
                        canSaveToWallet = saveToWallet,
                        isAutoPay = autoPayEdit,
                        authCardPayMetadata = authCardPayMetadata),
                subWorkFlowId = "PA"
        )
    }

    /**
     * Helper method that creates PaymentSDK Fragment for in session Edit Card payment option.
     */
    fun getEditSessionCardFragment(authCardPayMetadata: AuthCardPayMetadata, saveToWallet: Boolean, autoPayEdit: Boolean): Fragment{
        // Builds the same flow and sub-workflow as getEditSessionCardPaymentConfig, but returns
        // AuthCardPayFragment directly, with card scan off.
        return getFragment(
                isCardFragment = true,
                cardScan = false,
                paymentSdkFlow = PaymentSdkFlow.AuthCardInSessionEdit(
                        idToken = idToken,
                        canSaveToWallet = saveToWallet,
                        isAutoPay = autoPayEdit,
                        authCardPayMetadata = authCardPayMetadata),
                subWorkFlowId = if(autoPayEdit) "AUTOPAY" else "OTP"
        )
    }

    /**
     * Helper method that creates PaymentSDK Fragment for Edit Bank payment option.
     */
    fun getEditSessionBankFragment(bankMetadata: BankPayMetadata, saveToWallet: Boolean, autoPayEdit: Boolean): Fragment{
        // The arguments are named, so listing cardScan before isCardFragment does not change the
        // call; the result is BankPayFragment.
        return getFragment(
            cardScan = false,
            isCardFragment = false,
            paymentSdkFlow = PaymentSdkFlow.AuthBankInSessionEdit(
                    idToken = idToken,
                    canSaveToWallet = saveToWallet,
                    isAutoPay = autoPayEdit,
                    bankPayMetadata = bankMetadata),
            subWorkFlowId = if (autoPayEdit) "AUTOPAY" else "OTP"
        )
    }


    /**
     * Helper method that returns the last 4 digits of a number
     */
    @VisibleForTesting
    fun getLast4(number:String) = if(number.length>=4) number.substring(number.length - 4, number.length) else ""

    /**
     * Helper method that creates the [PaymentCaptureConfig] for the given Payment Method and its wallet ID.
     */
    fun getEditStoredMethodPaymentConfig(storedMethod: PaymentMethod): PaymentCaptureConfig {
        // Unlike the AutoPay builder, this method applies !! to holder name, expiry, zip, card
        // type, payment method code, status, account number, routing number and walletId. Any of
        // these being null throws NullPointerException instead of falling back to "".
        val paymentSDKSDKFlow: PaymentSdkFlow
        // As in the AutoPay builder, only the presence of creditCard decides between card and bank
        // metadata.
        if(storedMethod.creditCard != null) {
            val oneTimePaymentText = ""
            // cardNumber is required here; getLast4 keeps its last four characters, or gives "" if
            // it has fewer than four.
            val cardNumberLast4 = getLast4(storedMethod.creditCard?.cardNumber!!)
            val nickName = if(storedMethod.creditCard?.nickName.isNullOrEmpty()) oneTimePaymentText else storedMethod.creditCard?.nickName!!
            // isSaveToWallet is always true here, while the AutoPay builder copies the stored
            // indicator; isSetAsDefault still treats a null default indicator as false.
            val authCardPayMetadata = AuthCardPayMetadata(
                cardInfo = CardInfo(name = storedMethod.creditCard?.cardHolderName!!,nickName = nickName,expiry = storedMethod.creditCard?.expirationMonthYear!!,cvv = "",zipCode = storedMethod.creditCard?.billingAddress?.zip!!,cardAlias = storedMethod?.creditCard?.cardAlias,last4CardNumber = cardNumberLast4,cardType = storedMethod.creditCard?.type!!,encryptedValidatedCardNumber = "",paymentMethodCode = storedMethod.paymentMethodCode!!,paymentMethodStatus = storedMethod.creditCard?.paymentMethodStatus!!),
                isSaveToWallet = true,
                isSetAsDefault = storedMethod.defaultPaymentMethodIndicator ?: false)
            // AuthCardManageWallet takes only the token, the wallet id and the metadata; there is
            // no delete flag or store indicator as in the AutoPay flow.
            paymentSDKSDKFlow = PaymentSdkFlow.AuthCardManageWallet(
                idToken = idToken,
                walletId = storedMethod.walletId!!,
                authCardPayMetadata = authCardPayMetadata)
        } else {
            val oneTimePaymentText = ""
            // In this branch the account number is also required through !!.
            val accountNumberLast4 = getLast4(storedMethod.bankAccount?.accountNumber!!)
            val nickName = if(storedMethod.bankAccount?.nickName.isNullOrEmpty()) oneTimePaymentText else storedMethod.bankAccount?.nickName!!
            // The nickname uses the "" fallback when blank; every other BankInfo field except
            // bankAccountAlias must be non-null.
            val authBankPayMetadata = BankPayMetadata(
                bankInfo = BankInfo(name = storedMethod.bankAccount?.accountHolderName!!,nickName = nickName,routingNumber = storedMethod.bankAccount?.routingNumber!!, accountNumberLast4Digits = accountNumberLast4, bankAccountAlias = storedMethod.bankAccount?.bankAccountAlias,paymentMethodCode = storedMethod.paymentMethodCode!!,status = storedMethod.bankAccount?.paymentMethodStatus!!),
                isSaveToWallet = true,
                isSetAsDefault = storedMethod.defaultPaymentMethodIndicator ?: false)
            // Bank counterpart of AuthCardManageWallet; walletId must be non-null.
            paymentSDKSDKFlow = PaymentSdkFlow.AuthBankManageWallet(
                idToken = idToken,
                walletId = storedMethod.walletId!!,
                bankPayMetadata = authBankPayMetadata)
        }
        // Stored-method edits built here always use the "OTP" sub-workflow.
        return createPaymentCaptureConfig(paymentSdkFlow = paymentSDKSDKFlow,
                subWorkFlowId = "OTP")
    }

    /**
     * Helper method that creates the [PaymentCaptureConfig] for the given Payment Method and wallet ID.
     */
    fun editStoredMethodFlow(storedMethod: PaymentArrangementDetailsResponse.PaymentMethod, walletId: String?): PaymentCaptureConfig {
        // Works on the payment-arrangement model and takes walletId separately. walletId reaches
        // the flow through toString(), so a null id does not throw here.
        val paymentSDKSDKFlow: PaymentSdkFlow
        if(storedMethod.creditCard != null) {
            val oneTimePaymentText = ""
            // In-session methods supply cardNumberLast4Digits as is; for other methods getLast4
            // trims the full number, so "9876543210" gives "3210".
            val cardNumberLast4 = if(storedMethod.isInSessionPaymentMethod) storedMethod.creditCard?.cardNumberLast4Digits.toString() else getLast4(storedMethod.creditCard?.cardNumber.toString())
            val nickName = if(storedMethod.creditCard?.nickName.isNullOrEmpty()) oneTimePaymentText else storedMethod.creditCard?.nickName
            // isSaveToWallet is the inverse of isInSessionPaymentMethod: in-session methods are
            // marked as not saved, all others as saved.
            val authCardPayMetadata = AuthCardPayMetadata(
                cardInfo = CardInfo(name = storedMethod.creditCard?.cardHolderName.toString(), nickName = nickName.toString(), expiry = storedMethod.creditCard?.expirationMonthYear.toString(), cvv = "", zipCode = storedMethod.creditCard?.billingAddress?.zip.toString(), cardAlias = storedMethod.creditCard?.cardNumber, last4CardNumber = cardNumberLast4, cardType = storedMethod.creditCard?.type.toString(), encryptedValidatedCardNumber = "", paymentMethodCode = storedMethod.paymentMethodCode.toString(), paymentMethodStatus = storedMethod.creditCard?.paymentMethodStatus.toString()),
                isSaveToWallet = !storedMethod.isInSessionPaymentMethod,
                isSetAsDefault = storedMethod.defaultPaymentMethodIndicator)
            // Flow type is the same as in getEditStoredMethodPaymentConfig, but the wallet id
            // comes from the argument rather than from the payment method.
            paymentSDKSDKFlow = PaymentSdkFlow.AuthCardManageWallet(
                idToken = idToken,
                walletId = walletId.toString(),
                authCardPayMetadata = authCardPayMetadata)
        } else {
            val oneTimePaymentText = ""
            // The same in-session rule picks the last four digits of the account: the stored value
            // for in-session methods, getLast4 of the full number otherwise.
            val accountNumberLast4 = if(storedMethod.isInSessionPaymentMethod) storedMethod.bankAccount?.accountNumberLast4Digits.toString() else getLast4(storedMethod.bankAccount?.accountNumber.toString())
            val nickName = if(storedMethod.bankAccount?.nickName.isNullOrEmpty()) oneTimePaymentText else storedMethod.bankAccount?.nickName
            // Bank fields go through toString() rather than !!, so missing values do not throw,
            // and isSaveToWallet follows the same inverse in-session rule as the card branch.
            val authBankPayMetadata = BankPayMetadata(
                bankInfo = BankInfo(name = storedMethod.bankAccount?.accountHolderName.toString(), nickName = nickName.toString(), routingNumber = storedMethod.bankAccount?.routingNumber.toString(), accountNumberLast4Digits = accountNumberLast4, bankAccountAlias = storedMethod.bankAccount?.accountNumber, paymentMethodCode = storedMethod.paymentMethodCode.toString(), status = storedMethod.bankAccount?.paymentMethodStatus.toString()),
                isSaveToWallet = !storedMethod.isInSessionPaymentMethod,
                isSetAsDefault = storedMethod.defaultPaymentMethodIndicator)
            // Bank counterpart of AuthCardManageWallet, using the walletId argument.
            paymentSDKSDKFlow = PaymentSdkFlow.AuthBankManageWallet(
                idToken = idToken,
                walletId = walletId.toString(),
                bankPayMetadata = authBankPayMetadata)
        }
        // Stored-method edits from the payment-arrangement model use the "PA" sub-workflow, while
        // getEditStoredMethodPaymentConfig uses "OTP".
        return createPaymentCaptureConfig(paymentSdkFlow = paymentSDKSDKFlow,
            subWorkFlowId = "PA")
    }
}
