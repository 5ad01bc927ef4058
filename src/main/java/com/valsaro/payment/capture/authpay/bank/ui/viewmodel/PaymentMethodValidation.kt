package com.valsaro.payment.capture.authpay.bank.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Same shape, but passes on the result of validatePaymentMethod().
 */
class PaymentMethodValidation(
    private val model: BankPayViewModel
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = model.validatePaymentMethod()
}
