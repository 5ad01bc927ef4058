/*
 * Declares the callbacks an AutoPay screen's fragments use to report that initialization, setup,
 * cancellation or an error has finished. It builds on the inherited payment selection, payment
 * error and toolbar contracts.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import androidx.fragment.app.Fragment
import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.pr.mytmobile.payments.common.IPaymentError
import com.valsaro.pr.mytmobile.payments.common.IPaymentSelection
import com.valsaro.pr.mytmobile.utils.toolbar.IToolbar

interface IAutoPayController : IPaymentSelection, IPaymentError, IToolbar {
    fun onInitializeFinished(fragment: Fragment, isSetupFlow: Boolean)
    fun onSetupFinished(fragment: Fragment)
    fun onCancellationFinished(fragment: Fragment)
    fun onError(fragment: Fragment)
    fun displayErrorDialog(response: PaymentGenericErrorResponse)
}
