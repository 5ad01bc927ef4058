/*
 * A function object that stores a component, a qualifier and a parameter definition and does no
 * work until it is invoked, so it can act as a lazy provider.
 */
package com.valsaro.payment.capture.authpay.bank.ui

import android.content.ComponentCallbacks
import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorDialogProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the ApiErrorDialogProvider from the Koin scope of the given component.
class BankPayFragmentSpecialInlinedInjectDefaultClosure(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersDefinition: ParametersDefinition?
) : () -> ApiErrorDialogProvider {

    /**
     * Each call fetches the scope and looks the provider up again; a null qualifier or null
     * parameters select the unqualified definition with no parameters.
     */
    override fun invoke(): ApiErrorDialogProvider =
        componentCallbacks.getKoinScope()
            .get(ApiErrorDialogProvider::class, qualifier, parametersDefinition)
}
