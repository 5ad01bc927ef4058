/*
 * Wraps BankPayViewModel.validatePaymentMethod as a suspend function of CoroutineScope, ignores
 * the scope, and returns the model's result unchanged.
 */
package com.valsaro.payment.capture.authpay.bank.ui.viewmodel

import com.valsaro.payment.capture.io.PaymentCaptureSDKResult
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import kotlinx.coroutines.CoroutineScope

class PaymentMethodValidation(
    private val model: BankPayViewModel
) : suspend (CoroutineScope) -> PaymentCaptureSDKResult<BankPayMetadata> {

    override suspend fun invoke(scope: CoroutineScope): PaymentCaptureSDKResult<BankPayMetadata> = model.validatePaymentMethod()
}
