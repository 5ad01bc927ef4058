/*
 * Drives the Auto Pay screens by loading landing details from BraavosAutoPayManager as soon as it
 * is constructed, building an AutoPayDataManager from the response and handing the first fragment
 * to IAutoPayController for either the setup flow or the manage flow. autoPaySelectedMethod is the
 * shared state that setup and update requests are built from; methods returned by the payments SDK
 * either replace it as a new session-only method or update an existing one through the data
 * manager. Results that reach the controller interface are mostly posted with
 * activity.runOnUiThread. autoPayDataManager is assigned only after landing details load, so
 * page-data getters, deletes and SDK results must not run before then. Failures end either in an
 * error dialog or in a failure page described by failurePageData.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.valsaro.coredata.braavos.model.BankAccount
import com.valsaro.coredata.braavos.model.BillingAddress
import com.valsaro.coredata.braavos.model.CreditCard
import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.coredata.braavos.model.autopay.AutoPayDetailsResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayResponse
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.io.InvalidAccessTokenException
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayCancelDialogAndSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayManageLandingPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayManageSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupLandingPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.network.BraavosAutoPayManager
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayCancelSuccessFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayErrorFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayManageLandingFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayManageSuccessFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPaySetupLandingFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPaySetupSuccessFragment
import com.valsaro.pr.mytmobile.payments.common.IPaymentDeleteCallback
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentSDKAuthFragmentCreator
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentFailurePageData
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData
import com.valsaro.pr.mytmobile.preferences.shared.AutoPayPreferences
import java.io.IOException
import java.net.HttpURLConnection
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Controller for the Auto Pay flow.
 */
class AutoPayController(
    private val activity: AutoPayActivity,
    private val iAutoPayController: IAutoPayController
) : KoinComponent {

    /**
     * Used to ask the user to log in again after an HTTP 401 or an InvalidAccessTokenException; a
     * successful login reloads the landing details.
     */
    private val loginManager: LoginManager by inject()
    /**
     * Koin resolves these injected properties lazily, on first use rather than at construction.
     */
    @VisibleForTesting
    val braavosAutoPayManager: BraavosAutoPayManager by inject()
    private val analytics: AutoPayAnalytics by inject()

    /**
     * Assigned only in handleLandingDetailsSuccess, and replaced by a fresh instance on each
     * successful load; reading it earlier throws UninitializedPropertyAccessException.
     */
    @VisibleForTesting
    lateinit var autoPayDataManager: AutoPayDataManager

    /**
     * This method is the one setupAutoPay and updateAutoPay send; when it is null those calls only
     * log, and the manage-page getters throw because they use !!.
     */
    @VisibleForTesting
    var autoPaySelectedMethod: PaymentMethod? = null
    /**
     * msisdn from the last successful setup or update response, passed on to the success-page
     * data.
     */
    @VisibleForTesting
    var autoPayResponseMsisdn: String? = null

    /**
     * Filled by setFailurePageDataAndProceed just before AutoPayErrorFragment is shown, and keeps
     * the last failure's title and description.
     */
    var failurePageData: PaymentFailurePageData? = null

    /**
     * Counts login retries for the controller's lifetime and is never reset here, so HTTP 401 and
     * InvalidAccessTokenException share one limit.
     */
    private var loginRetryCount = 0

    // Card payment data saved in this session
    @VisibleForTesting
    var sessionCardMetadata: AuthCardPayMetadata? = null

    // Bank payment data saved in this session
    @VisibleForTesting
    var sessionBankMetadata: BankPayMetadata? = null

    /**
     * Starts the landing-details request during construction, so callbacks may arrive before the
     * caller has finished setting up.
     */
    init {
        initialize()
    }

    /**
     * Makes a newly added bank the only session-only method: card metadata is cleared and the old
     * session method is removed before the new one is added and selected. A false set-as-default
     * flag becomes null rather than false.
     */
    @VisibleForTesting
    fun addSDKBank(bankData: BankPayMetadata) {
        TmoLog.d("<AutoPay> Add Bank Success")
        sessionBankMetadata = bankData
        sessionCardMetadata = null
        autoPayDataManager.removeSessionMethod()
        val bankInfo = bankData.bankInfo
        autoPaySelectedMethod = PaymentMethod(
            bankAccount = BankAccount(
                accountHolderName = bankInfo.name.toString(),
                nickName = bankInfo.nickName.toString(),
                routingNumber = bankInfo.routingNumber.toString(),
                accountNumber = bankInfo.encryptedValidatedAccountNumber.toString(),
                paymentMethodStatus = bankInfo.status.toString(),
                status = bankInfo.status.toString(),
                accountNumberLastFour = bankInfo.accountNumberLast4Digits.toString(),
                storePaymentMethodIndicator = bankData.isSaveToWallet
            ),
            creditCard = null,
            defaultPaymentMethodIndicator = if (bankData.isSetAsDefault) true else null,
            paymentMethodCode = bankInfo.paymentMethodCode.toString(),
            autopayEnabledIndicator = false,
            isSave = bankData.isSaveToWallet
        ).also { autoPayDataManager.addMethod(it) }
    }

    /**
     * Card counterpart of addSDKBank: it clears bank metadata, replaces the session method and
     * selects the new card. The slash is stripped from the expiry, so a value like "MM/YY" becomes
     * "MMYY". Unlike the bank path, the default flag is passed through unchanged, and cardAlias
     * stays null.
     */
    @VisibleForTesting
    fun addSDKCard(authCardPayMetadata: AuthCardPayMetadata) {
        TmoLog.d("<AutoPay> Add Card Success")
        sessionCardMetadata = authCardPayMetadata
        sessionBankMetadata = null
        autoPayDataManager.removeSessionMethod()

        val cardInfo = authCardPayMetadata.cardInfo
        autoPaySelectedMethod = PaymentMethod(
            bankAccount = null,
            creditCard = CreditCard(
                billingAddress = BillingAddress(
                    zip = cardInfo.zipCode.toString(),
                ),
                cardAlias = null,
                cardHolderName = cardInfo.name.toString(),
                cardNumber = cardInfo.encryptedValidatedCardNumber.toString(),
                cvv = cardInfo.cvv.toString(),
                expirationMonthYear = cardInfo.expiry.toString().replace("/", ""),
                nickName = cardInfo.nickName.toString(),
                paymentMethodStatus = cardInfo.paymentMethodStatus.toString(),
                type = cardInfo.cardType.toString(),
                last4CardNumber = cardInfo.last4CardNumber.toString(),
                storePaymentMethodIndicator = authCardPayMetadata.isSaveToWallet,
                isCardExpired = false
            ),
            defaultPaymentMethodIndicator = authCardPayMetadata.isSetAsDefault,
            paymentMethodCode = cardInfo.paymentMethodCode.toString(),
            autopayEnabledIndicator = false,
            isSave = authCardPayMetadata.isSaveToWallet
        ).also { autoPayDataManager.addMethod(it) }
    }

    /**
     * The success callback records the cancellation and shows the success fragment; the failure
     * callback shows an error dialog.
     */
    fun cancelAutoPay() {
        braavosAutoPayManager.deleteAutoPay(
            { handleCancellationSuccess() },
            { handleCancellationFailure(it) }
        )
    }

    /**
     * removeBankMethod returns the alias of the removed method, or null. updateSelectedMethod uses
     * it to drop the selection if that method was the one removed.
     */
    fun deleteBankMethod(bankPayMetadata: BankPayMetadata) {
        updateSelectedMethod(autoPayDataManager.removeBankMethod(bankPayMetadata))
    }

    fun deleteCardMethod(authCardPayMetadata: AuthCardPayMetadata) {
        updateSelectedMethod(autoPayDataManager.removeCardMethod(authCardPayMetadata))
    }

    /**
     * Wraps the caller's callback so that the stored method leaves the data manager only after a
     * successful delete, and the caller is told after that removal.
     */
    fun deleteMethod(method: PaymentMethod, isCreditCard: Boolean, callback: IPaymentDeleteCallback) {
        AutoPayMethodDeleteHandler(method, isCreditCard, object : IPaymentDeleteCallback {
            override fun onDeleteFailure() {
                callback.onDeleteFailure()
            }

            override fun onDeleteSuccess() {
                autoPayDataManager.removeStoredMethod(method)
                callback.onDeleteSuccess()
            }
        })
    }

    fun getAddBankFragment() = TMOPaymentSDKAuthFragmentCreator.getAutoPayAddBankFragment()

    fun getAddCardFragment() = TMOPaymentSDKAuthFragmentCreator.getAutoPayAddCardFragment()

    fun getCancelSuccessPageData(): AutoPayCancelDialogAndSuccessPageDataModel =
        autoPayDataManager.getCancelSuccessPageData(activity)

    /**
     * Chooses the card or bank path by whether creditCard is set. It returns null when a
     * session-only method has no matching session metadata, for example a session card after
     * addSDKBank has cleared sessionCardMetadata.
     */
    fun getEditMethodFragment(method: PaymentMethod, isCurrentAutoPayMethod: Boolean): Fragment? {
        // A payment method kept only in this session, not yet stored in the wallet.
        if (method.walletId.isNullOrEmpty() && (method.autopayEnabledIndicator == false)) {
            return if (method.creditCard != null) {
                sessionCardMetadata?.let { TMOPaymentSDKAuthFragmentCreator.getEditSessionCardFragment(it, saveToWallet = false, autoPayEdit = true) }
            } else {
                sessionBankMetadata?.let { TMOPaymentSDKAuthFragmentCreator.getEditSessionBankFragment(it, saveToWallet = false, autoPayEdit = true) }
            }
        }

        // Stored methods, and methods with autopay enabled, are edited through the stored-method
        // editor, which is told whether the method is the current Auto Pay method.
        return TMOPaymentSDKAuthFragmentCreator.getAutoPayEditStoredMethodFragment(method, isCurrentAutoPayMethod)
    }

    /**
     * In the manage flow the selection starts as getCancelMethod(); if that is null, this call
     * throws.
     */
    fun getManageLandingPageData(): AutoPayManageLandingPageDataModel =
        autoPayDataManager.getManageLandingPageData(activity, autoPaySelectedMethod!!)

    fun getManageSuccessPageData(): AutoPayManageSuccessPageDataModel =
        autoPayDataManager.getAutoPayManageSuccessDetails(activity, autoPaySelectedMethod!!, autoPayResponseMsisdn)

    /**
     * The selection may be null here; it is passed through unchanged.
     */
    fun getSelectMethodPageData(): PaymentSelectMethodData =
        autoPayDataManager.getSelectMethodPageData(activity, autoPaySelectedMethod)

    fun getSetupLandingPageData(): AutoPaySetupLandingPageDataModel =
        autoPayDataManager.getSetupLandingPageData(activity, autoPaySelectedMethod)

    fun getSetupSuccessPageData(): AutoPaySetupSuccessPageDataModel =
        autoPayDataManager.getAutoPaySetupSuccessDetails(activity, autoPaySelectedMethod, autoPayResponseMsisdn)

    /**
     * Analytics and the error dialog both run on the UI thread, in that order.
     */
    @VisibleForTesting
    fun handleCancellationFailure(response: PaymentGenericErrorResponse) {
        activity.runOnUiThread {
            analytics.reportCancelFailure(response.errorCode, response.category)
            iAutoPayController.displayErrorDialog(response)
        }
    }

    /**
     * The timestamp and the analytics run on the calling thread; only the switch to the success
     * fragment is posted to the UI thread.
     */
    @VisibleForTesting
    fun handleCancellationSuccess() {
        AutoPayPreferences().saveLastSuccessfulCancellationTime()
        analytics.reportCancelSuccess()
        activity.runOnUiThread { iAutoPayController.onCancellationFinished(AutoPayCancelSuccessFragment.newInstance()) }
    }

    /**
     * Known HTTP codes are handled first and return. Any other code falls through to
     * classification by throwable; for example, code 503 with an IOException leads to the
     * no-internet screen. The analytics report is posted to the UI thread, while the rest runs on
     * the calling thread.
     */
    @VisibleForTesting
    fun handleLandingDetailsFailure(response: PaymentGenericErrorResponse) {
        activity.runOnUiThread {
            analytics.reportDataFailure(response.errorCode.toString(), response.errorThrowable?.localizedMessage)
        }

        // Handle HTTP error codes
        when (response.errorCode) {
            // canRetryLogin allows two retries: calls one and two bring the count to 1 and 2 and
            // retry, and the third brings it to 3, which exceeds 2 and shows the generic error.
            401 -> {
                TmoLog.e("<AutoPay>  handleFailure HTTP ${response.errorCode}. " + "userMessage: ${response.userMessage}, systemMessage: ${response.systemMessage}")
                if (canRetryLogin()) {
                    loginManager.requestLogin(activity) { loadAutoPayLandingDetails() }
                } else {
                    showGenericErrorScreen()
                }
                return
            }

            // userMessage becomes the title and the description falls back to the generic string;
            // a null userMessage also falls back to the generic title.
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_FORBIDDEN -> {
                TmoLog.e(
                    "<AutoPay>  handleFailure HTTP " + response.errorCode + ". " +
                        "userMessage: ${response.userMessage}, systemMessage: ${response.systemMessage}"
                )
                setFailurePageDataAndProceed(response.userMessage, null)
                return
            }
            // A response with a title uses title and description. Otherwise message and details
            // are used, and any null among them is replaced by a generic string.
            500 -> {
                response.title?.let {
                    setFailurePageDataAndProceed(it, response.description)
                } ?: run {
                    setFailurePageDataAndProceed(response.message, response.details)
                }
                return
            }
        }

        // Handle errors without a known HTTP code
        when (response.errorThrowable) {
            is InvalidAccessTokenException -> {
                // This retry goes through canRetryLogin, sharing the limit with HTTP 401.
                if (canRetryLogin()) {
                    // After login, loadAutoPayLandingDetails runs again, and on success it
                    // replaces the data manager and the selection.
                    loginManager.requestLogin(activity) { loadAutoPayLandingDetails() }
                } else {
                    showGenericErrorScreen()
                }
            }
            is IOException -> showNoInternetScreen()
            else -> showGenericErrorScreen()
        }
    }

    /**
     * The setup flow preselects the default method and the manage flow preselects the current Auto
     * Pay method. Success analytics are reported after the UI callback is posted, so they may run
     * before the fragment appears.
     */
    @VisibleForTesting
    fun handleLandingDetailsSuccess(data: AutoPayDetailsResponse) {

        autoPayDataManager = AutoPayDataManager(data)

        if (autoPayDataManager.isSetupFlow()) {
            autoPaySelectedMethod = autoPayDataManager.getDefaultMethod()
            activity.runOnUiThread {
                iAutoPayController.onInitializeFinished(AutoPaySetupLandingFragment.newInstance(), isSetupFlow = true)
            }
        } else {
            autoPaySelectedMethod = autoPayDataManager.getCancelMethod()
            activity.runOnUiThread {
                iAutoPayController.onInitializeFinished(AutoPayManageLandingFragment.newInstance(), isSetupFlow = false)
            }
        }

        autoPayDataManager.reportDataSuccess(analytics)
    }

    /**
     * An empty encrypted account number means the SDK edited an existing method, so it is updated
     * in place and the returned method becomes the selection; otherwise the bank is new and is
     * added as the session method.
     */
    fun handlePaymentsSdkBankSuccessResult(bankPayMetadata: BankPayMetadata) {
        if (bankPayMetadata.bankInfo.encryptedValidatedAccountNumber.isEmpty()) {
            autoPaySelectedMethod = autoPayDataManager.updateBankMethod(bankPayMetadata)
            return
        }
        addSDKBank(bankPayMetadata)
    }

    /**
     * Same rule as the bank handler: an empty encrypted card number means an edit, anything else
     * means a newly added card.
     */
    fun handlePaymentsSdkCardSuccessResult(authCardPayMetadata: AuthCardPayMetadata) {
        if (authCardPayMetadata.cardInfo.encryptedValidatedCardNumber.isEmpty()) {
            autoPaySelectedMethod = autoPayDataManager.updateCardMethod(authCardPayMetadata)
            return
        }
        addSDKCard(authCardPayMetadata)
    }

    /**
     * With no selection the analytics report is skipped, but the error dialog is still shown.
     */
    @VisibleForTesting
    fun handleSetupFailure(response: PaymentGenericErrorResponse) {
        activity.runOnUiThread {
            autoPaySelectedMethod?.let {
                analytics.reportSetupFailure(it, response.errorCode, response.category)
            }
            iAutoPayController.displayErrorDialog(response)
        }
    }

    /**
     * Setup and update both record an enrollment time and both finish through onSetupFinished,
     * differing only in the success fragment and the analytics event.
     */
    @VisibleForTesting
    fun handleSetupSuccess(response: AutoPayResponse) {
        autoPayResponseMsisdn = response.msisdn
        AutoPayPreferences().saveLastSuccessfulEnrollmentTime()
        autoPaySelectedMethod?.let { analytics.reportSetupSuccess(it) }
        activity.runOnUiThread { iAutoPayController.onSetupFinished(AutoPaySetupSuccessFragment.newInstance()) }
    }

    @VisibleForTesting
    fun handleUpdateFailure(response: PaymentGenericErrorResponse) {
        activity.runOnUiThread {
            autoPaySelectedMethod?.let {
                analytics.reportUpdateFailure(it, response.errorCode, response.category)
            }
            iAutoPayController.displayErrorDialog(response)
        }
    }

    @VisibleForTesting
    fun handleUpdateSuccess(response: AutoPayResponse) {
        autoPayResponseMsisdn = response.msisdn
        AutoPayPreferences().saveLastSuccessfulEnrollmentTime()
        autoPaySelectedMethod?.let { analytics.reportUpdateSuccess(it) }
        activity.runOnUiThread { iAutoPayController.onSetupFinished(AutoPayManageSuccessFragment.newInstance()) }
    }

    /**
     * The load lives here so that both construction and tests can trigger it.
     */
    @VisibleForTesting
    internal fun initialize() {
        loadAutoPayLandingDetails()
    }

    /**
     * Used at construction and as the retry after a re-login; each success rebuilds the data
     * manager.
     */
    fun loadAutoPayLandingDetails() {
        braavosAutoPayManager.getAutoPayLandingDetails(
            { handleLandingDetailsSuccess(it) },
            { handleLandingDetailsFailure(it) }
        )
    }

    /**
     * Needs autoPayDataManager for the message, so it throws if landing details have not loaded.
     * "Yes" calls activity.onCancelProcess before dismissing, and "No" only dismisses.
     */
    fun onCancelRequested() {
        val dialogMessage = autoPayDataManager.getCancelDialogMessage(activity)
        AnalyticsDialog(activity, "cancel_dialog").apply {
            setTitle(R.string.auto_pay_cancel_popup_title)
            setMessage(dialogMessage)
            setPositiveButton(R.string.auto_pay_cancel_popup_button_yes) { dialogInterface, _ ->
                activity.onCancelProcess()
                dialogInterface.dismiss()
            }
            setNegativeButton(R.string.auto_pay_cancel_popup_button_no) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            show()
        }
    }

    /**
     * A null title or description falls back to the generic strings; for example,
     * showGenericErrorScreen passes null and null and gets both generic texts. onError is called
     * on whichever thread this runs on.
     */
    @VisibleForTesting
    fun setFailurePageDataAndProceed(title: String?, description: String?) {
        failurePageData = PaymentFailurePageData().also {
            it.title = title ?: activity.getString(R.string.auto_pay_error_generic_title)
            it.description = description ?: activity.getString(R.string.auto_pay_error_generic_description)
        }

        iAutoPayController.onError(AutoPayErrorFragment.newInstance())
    }

    fun setSelectedPaymentMethod(method: PaymentMethod) {
        autoPaySelectedMethod = method
    }

    /**
     * The data manager builds the enroll body from the selection. Without a selection nothing is
     * sent, no callback fires and the UI is not told.
     */
    fun setupAutoPay() {
        autoPaySelectedMethod?.let {
            braavosAutoPayManager.setupAutoPay(
                autoPayDataManager.buildEnrollRequestBody(it),
                { response -> handleSetupSuccess(response) },
                { response -> handleSetupFailure(response) }
            )
        } ?: TmoLog.e("<AutoPay>  enrollAutoPay API not called due to missing autoPaySelectedMethod")
    }

    @VisibleForTesting
    fun showGenericErrorScreen() = setFailurePageDataAndProceed(null, null)

    @VisibleForTesting
    fun showNoInternetScreen() {
        setFailurePageDataAndProceed(
            activity.getString(R.string.auto_pay_error_no_internet_title),
            activity.getString(R.string.auto_pay_error_no_internet_description)
        )
    }

    /**
     * Uses the same request body builder as setupAutoPay, but the response goes to the update
     * handlers.
     */
    fun updateAutoPay() {
        autoPaySelectedMethod?.let {
            braavosAutoPayManager.updateAutoPay(
                autoPayDataManager.buildEnrollRequestBody(it),
                { response -> handleUpdateSuccess(response) },
                { response -> handleUpdateFailure(response) }
            )
        } ?: TmoLog.e("<AutoPay>  updateAutoPay API not called due to missing autoPaySelectedMethod")
    }

    /**
     * Compares the removed alias case-insensitively with the selected bank or card alias; for
     * example, a removed alias "ABC" and a selected card alias "abc" match, and the selection
     * falls back to getDefaultMethod(). A null alias or a null selected alias never matches.
     */
    @VisibleForTesting
    fun updateSelectedMethod(alias: String?) {
        if (alias != null) {
            val dataManager = autoPayDataManager
            val bankAlias = autoPaySelectedMethod?.bankAccount?.bankAccountAlias
            val cardAlias = autoPaySelectedMethod?.creditCard?.cardAlias

            if (bankAlias.equals(alias, true) || cardAlias.equals(alias, true))
                autoPaySelectedMethod = dataManager.getDefaultMethod()
        }
    }

    /**
     * The pre-increment counts every call, including refused ones, so the result is true only on
     * the first two calls.
     */
    private fun canRetryLogin(): Boolean = ++loginRetryCount <= 2

    companion object
}
