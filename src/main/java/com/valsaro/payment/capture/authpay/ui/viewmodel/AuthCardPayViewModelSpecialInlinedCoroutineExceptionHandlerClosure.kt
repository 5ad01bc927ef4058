/*
 * Handles exceptions from coroutines that run with this element in their context. A
 * PaymentMethodException becomes a PaymentCaptureSDKResult.Failure written to the model's
 * mutableStatus, so observers of that status see the failure. Any other throwable is logged and
 * thrown again.
 */
package com.valsaro.payment.capture.authpay.ui.viewmodel

import com.valsaro.payment.capture.io.PaymentCaptureSDKResult
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.utils.PSdkLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class AuthCardPayViewModelSpecialInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
    private val model: AuthCardPayViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only PaymentMethodException maps onto a Failure result; any other throwable leaves the
        // handler through the rethrow below.
        if (exception !is PaymentMethodException) {
            PSdkLog.e("Co-routine Error Happened:  cannot be handled re-throwing to jvm exception handler : $exception")
            throw exception
        } else {
            PSdkLog.e("Co-routine Error Happened:  handled by sending PaymentCaptureSDKResult.Failure : $exception")
            model.mutableStatus.value = (PaymentCaptureSDKResult.Failure(exception))
        }
    }
}
