/*
 * Drives the one-time payment flow for OTPActivity: it loads landing details, keeps the chosen
 * amount and payment method, and submits the payment. The launch mode read from the saved bundle
 * sets the digital PA, intercept and installment flags, and those flags shape every page-data
 * getter. Feature flags are requested at construction, while landing details wait for
 * initialize(). A successful landing response creates otpDataManager, which all page-data getters,
 * method edits and pay() read, so those must run after that success. Network results come back
 * through closure objects wrapping this controller, and UI-facing outcomes reach iotpController or
 * the activity on the UI thread.
 */
package com.valsaro.pr.mytmobile.payments.otp

import android.os.Bundle

import androidx.annotation.VisibleForTesting

import com.valsaro.coredata.braavos.model.BankAccount
import com.valsaro.coredata.braavos.model.BillingAddress
import com.valsaro.coredata.braavos.model.CreditCard
import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentRequest
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.features.FeatureFlagConverter
import com.valsaro.pr.mytmobile.io.InvalidAccessTokenException
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.BusEventsPayments
import com.valsaro.pr.mytmobile.payments.common.IPaymentDeleteCallback
import com.valsaro.pr.mytmobile.payments.common.PaymentDeleteHandler
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentSDKAuthFragmentCreator
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentFailurePageData
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPFusionAnalytics
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPAmountData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsPastDueDialogData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsTotalBalanceDialogData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPLandingPageData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSelectDateData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSuccessPageData
import com.valsaro.pr.mytmobile.payments.otp.network.BraavosOTPManager
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPLandingPageValidationOutcome
import com.valsaro.pr.mytmobile.utils.MoneyHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Coordinates one payment session; the launch mode and the installment values are fixed at
 * construction from savedInstanceState.
 */
class OTPController(@get:VisibleForTesting val activity: OTPActivity, @get:VisibleForTesting val iotpController: IOTPController, savedInstanceState: Bundle?): KoinComponent {
	private val digitalPa: Boolean
	private val withIntercept: Boolean
	private val installment: Boolean
	private var installmentBanner: String? = null
	private var installmentDate: String? = null
	private var installmentAmount: Float? = null
	/**
	 * Set when landing details arrive and cleared by trackLandingPage(), so only the first
	 * landing-page track after a load sees true.
	 */
	private var landingPageTrackPending = false

	// instance vars
	@VisibleForTesting
	lateinit var otpDataManager: OTPDataManager
	@VisibleForTesting
	var selectedMethod: PaymentMethod? = null
	@set:VisibleForTesting
	var successPageData: OTPSuccessPageData? = null
	@set:VisibleForTesting
	var failurePageData: PaymentFailurePageData? = null
	@VisibleForTesting
	var sessionCardMetadata: AuthCardPayMetadata? = null
	@VisibleForTesting
	var sessionBankMetadata: BankPayMetadata? = null
	@VisibleForTesting
	var amountToPay: Float? = null
	/**
	 * Remembers the kind of amount picked, because validatePayRequest enforces the configured
	 * min/max only for OTHER amounts.
	 */
	private var amountType: OTPAmountType? = null
	/**
	 * Keeps the last OTHER amount even after another amount type is chosen, so amountData can
	 * still show it.
	 */
	private var otherAmount: Float? = null

	// inject
	private val oneTimePaymentConfig: OneTimePaymentConfig by inject()
	private val loginManager: LoginManager by inject()
	private val authMode: AuthMode by inject()
	@VisibleForTesting
	val braavosOTPManager: BraavosOTPManager by inject()
	private val fusionAnalytics: OTPFusionAnalytics by inject()
	val featureFlagConverter: FeatureFlagConverter by inject()

	var quantumMetricsFeatureFlag: FeatureFlag? = null
	var paFeatureFlag: FeatureFlag? = null

	/**
	 * Lets callers check before touching the getters, since reading the lateinit otpDataManager
	 * before landing details succeed throws UninitializedPropertyAccessException.
	 */
	fun isOTPDataManagerInitialized(): Boolean {
		return ::otpDataManager.isInitialized
	}

	init {
		// check launch mode
		val launchMode = savedInstanceState?.getInt(LAUNCH_MODE_EXTRA, OTPLaunchMode.REGULAR.ordinal) ?: OTPLaunchMode.REGULAR.ordinal
		// The stored int is used as an ordinal directly, so it must be a valid OTPLaunchMode
		// index. A missing bundle or key falls back to REGULAR, which leaves all three flags
		// false.
		val enumLaunchMode = OTPLaunchMode.values()[launchMode]
		// Both digital PA modes set digitalPa, but only DIGITAL_PA_WITH_INTERCEPT also sets
		// withIntercept.
		digitalPa = enumLaunchMode == OTPLaunchMode.DIGITAL_PA_WITH_INTERCEPT || enumLaunchMode == OTPLaunchMode.DIGITAL_PA_WITHOUT_INTERCEPT
		withIntercept = enumLaunchMode == OTPLaunchMode.DIGITAL_PA_WITH_INTERCEPT
		installment = enumLaunchMode == OTPLaunchMode.PA_INSTALLMENT
		if (installment && savedInstanceState != null) {
			installmentBanner = savedInstanceState.getString(INSTALLMENT_BANNER_EXTRA)
			installmentDate = savedInstanceState.getString(INSTALLMENT_DATE_EXTRA)
			// Bundle.getFloat returns 0.0f when the key is absent, so an installment launch
			// without an amount still gets a non-null installmentAmount of zero.
			installmentAmount = savedInstanceState.getFloat(INSTALLMENT_AMOUNT_EXTRA)
		}

		// Runs during construction, before initialize(), so flag requests can be in flight while
		// landing details load.
		fetchFeatureFlags()
	}

	fun initialize() {
		TmoLog.d("<OTP>  " + OTPController::class.java.simpleName + " initialize")

		try {
			// Both closures wrap this controller so the async result can call back into it. An
			// expired token is handled by logging in and then calling initialize() again.
			braavosOTPManager.getOTPLandingDetails(OTPControllerInitializeClosure(this), OTPControllerInitializeClosure2(this))
		} catch (invalidAccessTokenException: InvalidAccessTokenException) {
			loginManager.requestLogin(activity) { initialize() }
		}

	}

	@VisibleForTesting
	fun handleLandingDetailsFailure(error: PaymentGenericErrorResponse?) {
		// Failure handling ignores the error body: every landing failure gets the same onFailure()
		// UI.
		activity.runOnUiThread {
			iotpController.onFailure()
		}
	}

	@VisibleForTesting
	fun handleLandingDetailsSuccess(data: OtpDetailsResponse) {
		// From here on, otpDataManager is set; the page-data getters and payment actions depend on
		// it.
		otpDataManager = OTPDataManager(data)
		TmoLog.d("<OTP> Data valid.")
		// Starts with the manager's default method, so the landing page can show one before the
		// user chooses.
		selectedMethod = otpDataManager.getDefaultMethod()
		landingPageTrackPending = true

		// data is ok, go to landing page
		activity.runOnUiThread {
			// we check the digital pa amount here, if it's not valid, we should launch the browser
			if (digitalPa) {
				// A digital PA launch stays in the app only when the manager reports a valid PA
				// amount; otherwise it opens the web PA link instead.
				if (otpDataManager.hasValidDigitalPaAmount()) {
					iotpController.onDataObtained(withIntercept)
				} else {
					iotpController.redirectToWeb(webPaRedirectLink)
				}
			} else {
				iotpController.onDataObtained(false)
			}
		}
	}

	val landingPageData: OTPLandingPageData
		get() = otpDataManager.getLandingPageData(activity, digitalPa, selectedMethod, installment, installmentBanner)

	fun getOTPDetailsPastDueDialogData(): OTPDetailsPastDueDialogData {
		return otpDataManager.getOTPDetailsPastDueDialogData()
	}

	fun getOTPDetailsTotalBalanceDialogData(): OTPDetailsTotalBalanceDialogData {
		return otpDataManager.getOTPDetailsTotalBalanceDialogData()
	}

	val selectDateData: OTPSelectDateData
		get() = otpDataManager.getSelectDateData(activity)

	val selectMethodPageData: PaymentSelectMethodData
		get() = otpDataManager.getSelectMethodPageData(activity, selectedMethod)

	fun updatePaymentDate(date: String) {
		otpDataManager.updatePaymentDate(date)
	}

	/**
	 * Setting a non-OTHER amount leaves otherAmount untouched. For example, choosing OTHER 25.0
	 * and then a non-OTHER 80.0 gives amountToPay 80.0 and otherAmount 25.0.
	 */
	fun setAmount(customAmount: Float, amountType: OTPAmountType) {
		amountToPay = customAmount
		this.amountType = amountType
		if (OTPAmountType.OTHER == amountType) {
			otherAmount = customAmount
		}
	}

	fun setPaymentMethod(method: PaymentMethod) {
		this.selectedMethod = method
	}

	val amountData: OTPAmountData
		get() = otpDataManager.getAmountData(activity, digitalPa, otherAmount, installmentAmount, installmentDate)

	val digitalPaAmount: String
		get() = MoneyHelper.convertToMoneyString(otpDataManager.getPastDueAmountGreaterThan30days() ?: 0.0f)

	internal fun dispatchOtpFeatureFlag(featureFlag: FeatureFlag?) {
		activity.runOnUiThread {
			TmoLog.e("<OTP>  got Heimdall OTP feature flag: $featureFlag")
			// Converts the raw Heimdall flag before handing it to the UI, on the UI thread.
			iotpController.handleFeatureFlagAction(featureFlagConverter.invoke(featureFlag))
		}
	}

	private fun fetchFeatureFlags() {
		TmoLog.d("<OTP>  " + OTPController::class.java.simpleName + " getFeatureFlags")

		// Flag requests need an authenticated session. Otherwise the user is sent to login, and
		// this method runs again once login completes.
		if (!authMode.isAuthenticated()) {
			loginManager.requestLogin(activity) { fetchFeatureFlags() }
		} else {
			// Only the OTP flag request has an error closure; the quantum-metrics and PA requests
			// pass just a result closure.
			braavosOTPManager.getOtpFeatureFlag(OTPControllerGetOtpFeatureFlagClosure2(this), OTPControllerGetOtpFeatureFlagClosure3(this))
			braavosOTPManager.getQuantumMetricsFeatureFlag(OTPControllerGetOtpFeatureFlagClosure4(this))
			braavosOTPManager.getPAFeatureFlag(OTPControllerGetOtpFeatureFlagClosure5(this))
		}
	}

	/**
	 * Checks run in order: missing method and amount together, then method, then amount, then
	 * limits. Limits apply only to OTHER amounts. With a range of 5..1000, OTHER 2000 gives
	 * INVALID_AMOUNT, while any other type at 2000 is VALID.
	 */
	fun validatePayRequest(): OTPLandingPageValidationOutcome {
		val hasMethod = selectedMethod != null
		val hasAmount = amountToPay != null
		return if (!hasMethod && !hasAmount)
			OTPLandingPageValidationOutcome.NO_AMOUNT_AND_METHOD
		else if (!hasMethod)
			OTPLandingPageValidationOutcome.NO_METHOD
		else if (!hasAmount)
			OTPLandingPageValidationOutcome.NO_AMOUNT
		else if (isAmountWithinLimits() || amountType != OTPAmountType.OTHER) {
			OTPLandingPageValidationOutcome.VALID
		} else
			OTPLandingPageValidationOutcome.INVALID_AMOUNT
	}

	fun getTidbitMessage(): String? {
		// Gives a tidbit only for an in-range amount; it returns null when the amount is out of
		// range or unset and zero falls below the minimum.
		return if (isAmountWithinLimits()) {
			otpDataManager.getTidbitMessage(activity, digitalPa, amountToPay)
		} else null
	}

	private fun isAmountWithinLimits(): Boolean {
		val minAmount = oneTimePaymentConfig.getMinAmount()
		val maxAmount = oneTimePaymentConfig.getMaxAmount()
		// A null amount counts as 0.0f, so it is within limits only when the configured minimum is
		// at most zero.
		val rawAmount = amountToPay ?: 0.0f
		// Both ends are inclusive: amounts equal to min or max pass.
		return rawAmount in minAmount..maxAmount
	}

	val webPaRedirectLink: BusEventsPayments.OpenWithLink
		get() {
			val openWithLink = BusEventsPayments.OpenWithLink()
			openWithLink.link = otpDataManager.getWebPaLink()
			return openWithLink
		}

	@VisibleForTesting
	fun updateSelectedMethod(removedAlias: String?) {
		// Matching is case-insensitive against either the bank or the card alias. A null
		// removedAlias or a non-matching selection leaves selectedMethod as it is.
		removedAlias?.let {
			if (((selectedMethod?.bankAccount?.bankAccountAlias.equals(removedAlias, true)) ||
					selectedMethod?.creditCard?.cardAlias.equals(removedAlias, true))
			) {
				// The removed method was the selected one, so the selection falls back to the
				// manager's default.
				selectedMethod = otpDataManager.getDefaultMethod()
			}
		}
	}

	val addCardPaymentConfig: PaymentCaptureConfig
		get() = TMOPaymentSDKAuthFragmentCreator.getOTPAddCardPaymentConfig(otpDataManager.enableSaveToWallet())

	val addBankPaymentConfig: PaymentCaptureConfig
		get() = TMOPaymentSDKAuthFragmentCreator.getOTPAddBankPaymentConfig(otpDataManager.enableSaveToWallet())

	fun getEditMethodPaymentConfig(method: PaymentMethod): PaymentCaptureConfig? {
		val walletId = method.walletId
		// An empty or missing walletId marks a session method, which is edited from the saved SDK
		// metadata instead of from the method itself.
		if (walletId.isNullOrEmpty()) {
			method.creditCard?.let {
				// Any method with a credit card returns here, even when no session card metadata
				// exists. In that case the result is null, and the bank branch is never tried.
				return sessionCardMetadata?.let { sessionCardPayMetadata ->
					TMOPaymentSDKAuthFragmentCreator.getEditSessionCardPaymentConfig(
						sessionCardPayMetadata, otpDataManager.enableSaveToWallet(), false)
				}
			} ?: sessionBankMetadata?.let {
				// Reached only for a card-less session method when session bank metadata exists;
				// otherwise control falls through to return null.
				return TMOPaymentSDKAuthFragmentCreator.getEditSessionBankPaymentConfig(
					it, otpDataManager.enableSaveToWallet(), false)
			}
		} else {
			return TMOPaymentSDKAuthFragmentCreator.getEditStoredMethodPaymentConfig(method)
		}
		return null
	}

	fun handlePaymentsSdkCardSuccessResult(authCardPayMetadata: AuthCardPayMetadata) {
		// An empty encrypted number means an existing card was edited, so it is updated in place;
		// a non-empty one is a newly entered card.
		if (authCardPayMetadata.cardInfo.encryptedValidatedCardNumber.isEmpty()) {
			selectedMethod = otpDataManager.updateCardMethod(authCardPayMetadata)
		} else {
			addSDKCard(authCardPayMetadata)
		}
	}

	@VisibleForTesting
	fun addSDKCard(authCardPayMetadata: AuthCardPayMetadata) {
		TmoLog.d("<OTP> Add Card Success $authCardPayMetadata")
		sessionCardMetadata = authCardPayMetadata
		sessionBankMetadata = null
		// Drops any earlier session method first, so a new card replaces it instead of adding a
		// second unsaved method.
		otpDataManager.removeSessionMethod()
		val cardInfo = authCardPayMetadata.cardInfo
		val newBillingAddress = BillingAddress(zip = cardInfo.zipCode.toString())
		val newCreditCard = CreditCard(
			billingAddress = newBillingAddress,
			cardAlias = null,
			cardHolderName = cardInfo.name.toString(),
			cardNumber = cardInfo.encryptedValidatedCardNumber.toString(),
			cvv = cardInfo.cvv.toString(),
			expirationMonthYear = cardInfo.expiry.toString().replace("/", ""),
			last4CardNumber = cardInfo.last4CardNumber.toString(),
			nickName = cardInfo.nickName.toString(),
			paymentMethodStatus = cardInfo.paymentMethodStatus.toString(),
			type = cardInfo.cardType.toString(),
			storePaymentMethodIndicator = authCardPayMetadata.isSaveToWallet
		)
		// Stores null instead of false when not default, so the field is left unset rather than
		// explicitly false. A session method has no walletId: it is not stored.
		val newPaymentMethod = PaymentMethod(
			bankAccount = null,
			creditCard = newCreditCard,
			paymentMethodCode = cardInfo.paymentMethodCode.toString(),
			defaultPaymentMethodIndicator = if (authCardPayMetadata.isSetAsDefault) true else null,
			autopayEnabledIndicator = null,
			isSave = authCardPayMetadata.isSaveToWallet
		)
		// The new method is added to the manager's list and selected at once, so the landing page
		// shows it.
		otpDataManager.addMethod(newPaymentMethod)
		selectedMethod = newPaymentMethod
	}

	fun deleteCardMethod(authCardPayMetadata: AuthCardPayMetadata) {
		// The alias returned by the removal drives updateSelectedMethod, which resets the
		// selection if the removed card was the selected one.
		updateSelectedMethod(otpDataManager.removeCardMethod(authCardPayMetadata))
	}

	fun handlePaymentsSdkBankSuccessResult(bankPayMetadata: BankPayMetadata) {
		// An empty encrypted account number means an existing bank method was edited; otherwise a
		// new account was entered.
		if (bankPayMetadata.bankInfo.encryptedValidatedAccountNumber.isEmpty()) {
			//Update existing bank method
			selectedMethod = otpDataManager.updateBankMethod(bankPayMetadata)
		} else {
			addSDKBank(bankPayMetadata)
		}
	}

	@VisibleForTesting
	fun addSDKBank(bankData: BankPayMetadata) {
		TmoLog.d("<OTP> Add Bank Success $bankData")
		sessionBankMetadata = bankData
		sessionCardMetadata = null
		// Replaces any earlier session method, as addSDKCard does, and clears the session card
		// metadata.
		otpDataManager.removeSessionMethod()
		val bankInfo = bankData.bankInfo
		val bankAccount = BankAccount(
			accountHolderName = bankInfo.name.toString(),
			nickName = bankInfo.nickName.toString(),
			accountNumber = bankInfo.encryptedValidatedAccountNumber.toString(),
			routingNumber = bankInfo.routingNumber.toString(),
			status = bankInfo.status.toString(),
			accountNumberLastFour = bankInfo.accountNumberLast4Digits.toString(),
			storePaymentMethodIndicator = bankData.isSaveToWallet
		)
		val newPaymentMethod = PaymentMethod(
			bankAccount = bankAccount,
			creditCard = null,
			paymentMethodCode = bankInfo.paymentMethodCode.toString(),
			defaultPaymentMethodIndicator = if (bankData.isSetAsDefault) true else null,
			autopayEnabledIndicator = null,
			isSave = bankData.isSaveToWallet
		)
		otpDataManager.addMethod(newPaymentMethod)
		selectedMethod = newPaymentMethod
	}

	fun deleteBankMethod(bankPayMetadata: BankPayMetadata) {
		updateSelectedMethod(otpDataManager.removeBankMethod(bankPayMetadata))
	}

	fun deleteMethod(method: PaymentMethod, isCreditCard: Boolean, callback: IPaymentDeleteCallback) {
		// The local list is trimmed only after the delete reports success, and the caller is told
		// afterwards. A failure leaves the list unchanged and is simply passed on.
		PaymentDeleteHandler(method, isCreditCard, object: IPaymentDeleteCallback{
			override fun onDeleteSuccess() {
				otpDataManager.removeStoredMethod(method)
				callback.onDeleteSuccess()
			}

			override fun onDeleteFailure() {
				callback.onDeleteFailure()
			}
		})
	}

	fun pay() {
		// Both values are force-unwrapped, so the caller must first get VALID from
		// validatePayRequest; a null amount or method throws here.
		val payRequest = otpDataManager.getPaymentBody(amountToPay!!, selectedMethod!!)
		requestPayment(payRequest)
	}

	@VisibleForTesting
	fun requestPayment(postBody: OtpProcessPaymentRequest) {
		braavosOTPManager.processPayment(postBody, OTPControllerRequestPaymentClosure(this), OTPControllerRequestPaymentClosure2(this))
	}

	/**
	 * A failed payment request: an error body goes to handlePaymentError, none (the request threw)
	 * gets the generic error dialog.
	 */
	@VisibleForTesting
	fun onProcessPaymentFailure(error: PaymentGenericErrorResponse?) {
		error?.let { handlePaymentError(it) } ?: showDefaultErrorDialog()
	}

	internal fun handlePaymentError(errorResponse: PaymentGenericErrorResponse) {
		// Only responses with a category get the specific payment error dialog; a response without
		// one gets the generic dialog, the same as a missing body.
		errorResponse.category?.let {
			activity.runOnUiThread {
				activity.showPaymentProcessErrorDialog(errorResponse)
			}
		} ?: run {
			showDefaultErrorDialog()
		}
	}

	@VisibleForTesting
	fun showDefaultErrorDialog() {
		activity.runOnUiThread {
			activity.showDefaultErrorDialog()
		}
	}

	@VisibleForTesting
	fun onProcessPaymentSuccess(response: OtpProcessPaymentResponse) {
		// successPageData is ready before onPaySuccess runs on the UI thread, so the success page
		// can read it. selectedMethod must still be set here.
		successPageData = otpDataManager.processPaymentResponseData(activity, response, selectedMethod!!, digitalPa, installment)
		activity.runOnUiThread { iotpController.onPaySuccess() }
	}

	internal fun updateQuantumMetricsFeatureFlag(otpFeatureFlag: FeatureFlag?) {
		TmoLog.e("<OTP>  got Heimdall OTP Quantum Metrics feature flag: $otpFeatureFlag")
		// Only stored for later reads; unlike the OTP flag, nothing is sent to the UI.
		quantumMetricsFeatureFlag = otpFeatureFlag
	}

	internal fun updatePaFeatureFlag(featureFlag: FeatureFlag?) {
		TmoLog.e("<PA>  got Heimdall PA feature flag: $featureFlag")
		paFeatureFlag = featureFlag
	}

	internal fun handleFeatureFlagError(defaultErrorResponse: PaymentGenericErrorResponse) {
		activity.runOnUiThread {
			TmoLog.e("<OTP>  error getting Heimdall OTP feature flag) errorCode=${defaultErrorResponse.errorCode}, errorMessage=${defaultErrorResponse.message}")
			// An OTP feature flag error ends the flow through the same onFailure() as a
			// landing-details failure.
			iotpController.onFailure()
		}
	}

	fun trackSelectPaymentMethodPage() {
		fusionAnalytics.trackPaymentCollectionPage(otpDataManager.paymentDataModel, selectedMethod)
	}

	fun trackLandingPage() {
		// Passes the pending flag before clearing it, so only the first call after a landing load
		// gets true.
		fusionAnalytics.trackLandingPage(otpDataManager.paymentDataModel, selectedMethod, landingPageTrackPending)
		landingPageTrackPending = false
	}

	fun trackConfirmationPage() {
		// A null isInvoluntarySuspension counts as false.
		fusionAnalytics.trackConfirmationPage(otpDataManager.paymentDataModel.isInvoluntarySuspension == true)
	}

	fun trackOverpaymentError() {
		fusionAnalytics.trackOverpaymentErrorModalAction()
	}

	fun trackGeneralError() {
		fusionAnalytics.trackGeneralErrorModalAction()
	}

	fun trackPaymentDetailsError() {
		fusionAnalytics.trackPaymentDetailsErrorModalAction()
	}

	fun trackPaymentFailedError() {
		fusionAnalytics.trackPaymentFailedErrorModalAction()
	}

	companion object {
		/**
		 * Bundle keys read in init; the launch mode key holds an OTPLaunchMode ordinal.
		 */
		const val INSTALLMENT_BANNER_EXTRA = "installment_banner"
		const val INSTALLMENT_DATE_EXTRA = "installment_date"
		const val INSTALLMENT_AMOUNT_EXTRA = "installment_amount"
		const val LAUNCH_MODE_EXTRA = "launch_mode"
	}

}
