/*
 * Declares what an AutoPay host activity provides and handles. It supplies data models for the
 * setup, manage, success and cancel screens, and it receives requests such as adding a card or
 * bank, enrolling, editing a method, cancelling or finishing. By extending the selection, error,
 * toolbar and card and bank SDK callback interfaces, one implementer also takes SDK results and
 * toolbar duties.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.payment.capture.io.auth.bank.BankPaymentSDKCallback
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPaymentSDKCallback
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayCancelDialogAndSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayManageLandingPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayManageSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupLandingPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.common.IPaymentError
import com.valsaro.pr.mytmobile.payments.common.IPaymentSelection
import com.valsaro.pr.mytmobile.utils.toolbar.IToolbar

interface IAutoPayActivity : IPaymentSelection, IPaymentError, IToolbar, AuthCardPaymentSDKCallback, BankPaymentSDKCallback {
    fun setupLandingPageData(): AutoPaySetupLandingPageDataModel
    /**
     * Setup landing data is non-nullable, while the manage, success and cancel models are
     * nullable, so callers must handle a missing model for those screens.
     */
    fun manageLandingPageData(): AutoPayManageLandingPageDataModel?
    fun manageSuccessPageData(): AutoPayManageSuccessPageDataModel?
    fun setupSuccessPageData(): AutoPaySetupSuccessPageDataModel?
    fun cancelDialogAndSuccessPageData(): AutoPayCancelDialogAndSuccessPageDataModel?
    fun showPririmexSurvey(surveyUrl: String)
    fun showSprintMigrationScreen(showMoreMigrationDetails: Boolean)
    fun onManageAutoPayClicked()
    fun onAddCardRequested()
    fun onAddBankRequested()
    fun onCancelRequested()
    fun onTermsRequested()
    fun onFaqRequested()
    fun onEnrollRequested()
    fun done()
    fun goBack()
    fun openOTP()
    /**
     * The caller passes the card or bank choice and the wallet and current-method flags next to
     * the method.
     */
    fun editMethod(method: PaymentMethod, isCreditCard: Boolean, isWalletFull: Boolean, isCurrentAutoPayMethod: Boolean)
    fun updateAutoPay()
    fun onCancelProcess()
}
