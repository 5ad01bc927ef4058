/*
 * Acts as a coroutine exception handler for a BankPayViewModel. A PaymentMethodException is logged
 * and posted to the model's mutableStatus as a PaymentCaptureSDKResult.Failure, so observers see
 * the failure. Any other exception is logged and rethrown out of the handler.
 */
package com.valsaro.payment.capture.authpay.bank.ui.viewmodel

import com.valsaro.payment.capture.io.PaymentCaptureSDKResult
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.utils.PSdkLog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class BankPayViewModelSpecialInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
    private val model: BankPayViewModel
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is PaymentMethodException) {
            PSdkLog.e("Co-routine Error Happened:  handled by sending PaymentCaptureSDKResult.Failure : $exception")
            model.mutableStatus.value =
                PaymentCaptureSDKResult.Failure(exception)
        } else {
            PSdkLog.e("Co-routine Error Happened:  cannot be handled re-throwing to jvm exception handler : $exception")
            // Rethrowing here sends the exception on out of this handler.
            throw exception
        }
    }
}
