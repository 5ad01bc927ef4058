/*
 * Deletes a stored payment method as soon as the handler is constructed. The init block builds a
 * request from the given PaymentMethod, then launches a coroutine on the main dispatcher that
 * sends it through PaymentApis.deleteStoredPaymentMethod and reports the outcome to the callback.
 * The request reuses the AddPaymentMethodRequest model and holds one PaymentInstrument. That
 * instrument carries either a card alias or a bank alias and routing number, chosen by
 * isCreditCard.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.payment.capture.io.apis.PaymentApiResult
import com.valsaro.payment.capture.io.apis.PaymentApis
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodResponse
import com.valsaro.payment.capture.io.apis.model.braavos.spm.BankAccount
import com.valsaro.payment.capture.io.apis.model.braavos.spm.CreditCard
import com.valsaro.payment.capture.io.apis.model.braavos.spm.PaymentInstrument
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.payments.common.IPaymentDeleteCallback
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentSDKAuthFragmentCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** AutoPayMethodDeleteHandler handles all logic required to delete a payment method */
@StabilityInferred(parameters = 0)
class AutoPayMethodDeleteHandler(
        private val method: PaymentMethod,
        private val isCreditCard: Boolean,
        private val callback: IPaymentDeleteCallback
) : CoroutineScope {

    /**
     * This is built anew on each read from Dispatchers.Main plus a fresh Job, so the body passed
     * to launch runs on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    /**
     * Construction alone starts the deletion; there is no separate start call, and each handler
     * instance sends one request.
     */
    init {
        // The request is built before launch, so a missing card or bank field throws from the
        // constructor rather than inside the coroutine.
        val deletePaymentMethodRequest = getDeletePaymentMethodRequest()
        launch {
            val response = deletePaymentMethod(deletePaymentMethodRequest)
            // A result that is neither Failure nor Success reaches neither callback method.
            if (response is PaymentApiResult.Failure) {
                TmoLog.e("Payment method deletion failed")
                callback.onDeleteFailure()
            } else if (response is PaymentApiResult.Success) {
                callback.onDeleteSuccess()
            }
        }
    }

    @VisibleForTesting
    fun getDeletePaymentMethodRequest(): AddPaymentMethodRequest {
        val instruments: MutableList<PaymentInstrument> = mutableListOf()
        // When isCreditCard is true, method.creditCard must be non-null; when it is false,
        // method.bankAccount must be non-null. Otherwise the !! throws NullPointerException.
        if (isCreditCard) {
            instruments.add(PaymentInstrument(
                    creditCard = CreditCard(cardAlias = method.creditCard!!.cardAlias),
                    defaultPaymentMethodIndicator = method.defaultPaymentMethodIndicator,
                    paymentMethodCode = method.paymentMethodCode,
                    walletId = method.walletId
            ))
        } else {
            instruments.add(PaymentInstrument(
                    bankAccount = BankAccount(bankAccountAlias = method.bankAccount!!.bankAccountAlias, routingNumber = method.bankAccount!!.routingNumber),
                    defaultPaymentMethodIndicator = method.defaultPaymentMethodIndicator,
                    paymentMethodCode = method.paymentMethodCode,
                    walletId = method.walletId
            ))
        }
        // The list always holds exactly one instrument; the request is logged at debug level
        // before it is returned.
        return AddPaymentMethodRequest(paymentInstrumentList = instruments.toTypedArray()).also { TmoLog.d("Delete payment method request:$it") }
    }

    @VisibleForTesting
    suspend fun deletePaymentMethod(deleteRequest: AddPaymentMethodRequest): PaymentApiResult<AddPaymentMethodResponse?> {
        // The auth base URL, idToken, dat and traceId are read from
        // TMOPaymentSDKAuthFragmentCreator when this runs inside the coroutine, not when the
        // handler is built. A fixed string literal is passed with them.
        return PaymentApis.deleteStoredPaymentMethod(
                TMOPaymentSDKAuthFragmentCreator.authBaseUrl,
                TMOPaymentSDKAuthFragmentCreator.idToken,
                TMOPaymentSDKAuthFragmentCreator.dat,
                TMOPaymentSDKAuthFragmentCreator.traceId,
                "9.17.0.96693",
                deleteRequest
        )
    }

}
