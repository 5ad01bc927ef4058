/*
 * Wraps BankPayViewModel.validateRoutingNumber as a suspend block, ignoring the scope.
 */
package com.valsaro.payment.capture.authpay.bank.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

class RoutingNumberValidation(
    private val model: BankPayViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.validateRoutingNumber()
    }
}
