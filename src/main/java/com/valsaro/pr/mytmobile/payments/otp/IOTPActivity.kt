/*
 * Contract for the screen host of the one-time payment flow, adding its own duties to the payment
 * selection, payment error and toolbar roles it inherits. Getters hand each page a ready data
 * object: landing, date selection, amount component and its two dialogs, and success. The other
 * methods cover navigation, recording the chosen amount and date, validating and submitting the
 * payment, error display and analytics tracking.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.pr.mytmobile.payments.common.IPaymentError
import com.valsaro.pr.mytmobile.payments.common.IPaymentSelection
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPAmountData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsPastDueDialogData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsTotalBalanceDialogData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPLandingPageData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSelectDateData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSuccessPageData
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPLandingPageValidationOutcome
import com.valsaro.pr.mytmobile.utils.toolbar.IToolbar

interface IOTPActivity: IPaymentSelection, IPaymentError, IToolbar {

	/**
	 * May return null, so callers must handle a landing page that has no tidbit message.
	 */
	fun getLandingTidbitMessage(): String?

	fun getSuccessPageData(): OTPSuccessPageData

	fun getLandingPageData(): OTPLandingPageData

	fun getSelectDatePageData(): OTPSelectDateData

	fun getAmountComponentData(): OTPAmountData
	fun  getAmountPastDueDialogData(): OTPDetailsPastDueDialogData
	fun getAmountTotalBalanceDialogData(): OTPDetailsTotalBalanceDialogData

	fun openTermsAndConditions()

	fun openSelectDate()

	fun openLanding()

	fun pay()

	fun moveBack()

	fun reopen()

	fun addCard(isWalletFull: Boolean)

	fun addBank(isWalletFull: Boolean)

	fun close(updateCardEngine: Boolean)

	/**
	 * The amount arrives as a Float paired with one of the four OTPAmountType cases, which names
	 * the kind of amount that was picked.
	 */
	fun updatePaymentAmount(selectedAmount: Float, amountType: OTPAmountType)

	fun updatePaymentDate(selectedPaymentDate: String)

	/**
	 * Returns an outcome object rather than a Boolean, so callers branch on the value it holds.
	 */
	fun validatePayRequest(): OTPLandingPageValidationOutcome

	fun showFailureScreen()

	fun getDigitalPaAmount(): String

	fun showPaymentProcessErrorDialog(otpPaymentError : PaymentGenericErrorResponse)

	/**
	 * The returned flag is nullable, so callers must handle the case where no flag is available.
	 */
	fun setUpPaFlag() : FeatureFlag?

	fun isOTPDataManagerInitialized(): Boolean

	fun openWebPa()

	fun trackLandingPage()

	fun trackSelectPaymentMethodPage()

	fun trackConfirmationPage()
}
