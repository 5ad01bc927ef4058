/*
 * Deletes a stored payment method as soon as the handler is constructed. Init builds a
 * one-instrument request from the given method, then launches the API call on the main dispatcher.
 * The result goes to the supplied callback: success calls onDeleteSuccess, and failure logs an
 * error and then calls onDeleteFailure. The call reads its auth values from
 * TMOPaymentSDKAuthFragmentCreator at the moment it runs.
 */
package com.valsaro.pr.mytmobile.payments.common

import androidx.annotation.VisibleForTesting

import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.payment.capture.io.apis.PaymentApiResult
import com.valsaro.payment.capture.io.apis.PaymentApis
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodResponse
import com.valsaro.payment.capture.io.apis.model.braavos.spm.BankAccount
import com.valsaro.payment.capture.io.apis.model.braavos.spm.CreditCard
import com.valsaro.payment.capture.io.apis.model.braavos.spm.PaymentInstrument
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class PaymentDeleteHandler(val paymentMethod: PaymentMethod,
                           val isCreditCard: Boolean,
                           val deleteCallback: IPaymentDeleteCallback): CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    /**
     * The request is built and logged synchronously in the constructor, and only the network call
     * suspends, so both callbacks run on the main dispatcher.
     */
    init {
        val deleteRequest = getDeletePaymentMethodRequest()
        launch {
            // Any result other than Success or Failure notifies neither callback.
            when(deletePaymentMethod(deleteRequest)){
                is PaymentApiResult.Success -> deleteCallback.onDeleteSuccess()
                is PaymentApiResult.Failure -> {
                    TmoLog.e("Payment method deletion failed")
                    deleteCallback.onDeleteFailure()
                }
                else -> {}
            }
        }
    }

    /**
     * Sends the shared auth fields from TMOPaymentSDKAuthFragmentCreator, a fixed string literal
     * and the request to the stored-method deletion API.
     */
    @VisibleForTesting
    suspend fun deletePaymentMethod(deleteRequest: AddPaymentMethodRequest): PaymentApiResult<AddPaymentMethodResponse> = PaymentApis.deleteStoredPaymentMethod(
        TMOPaymentSDKAuthFragmentCreator.authBaseUrl,
        TMOPaymentSDKAuthFragmentCreator.idToken,
        TMOPaymentSDKAuthFragmentCreator.dat,
        TMOPaymentSDKAuthFragmentCreator.traceId,
        "9.17.0.96693",
        deleteRequest
    )

    /**
     * Exactly one instrument is sent, and isCreditCard picks its shape: true gives a CreditCard
     * holding only the card alias with bankAccount null, while false gives the bank alias and
     * routing number with creditCard null.
     */
    @VisibleForTesting
    fun getDeletePaymentMethodRequest(): AddPaymentMethodRequest{
        return AddPaymentMethodRequest(
            paymentInstrumentList = arrayOf(PaymentInstrument(
                bankAccount = if (isCreditCard) null else BankAccount(bankAccountAlias = paymentMethod.bankAccount?.bankAccountAlias, routingNumber = paymentMethod.bankAccount?.routingNumber),
                creditCard = if (isCreditCard) CreditCard(cardAlias = paymentMethod.creditCard?.cardAlias) else null,
                walletId = paymentMethod.walletId,
                paymentMethodCode = paymentMethod.paymentMethodCode,
                defaultPaymentMethodIndicator = paymentMethod.defaultPaymentMethodIndicator
            ))
        ).also {
            TmoLog.d("Delete payment method request:$it")
        }
    }
}
