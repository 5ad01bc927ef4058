/*
 * A function object that stores a component, a qualifier and a parameter definition and does
 * nothing until it is invoked.
 */
package com.valsaro.payment.capture.authpay.bank.ui

import android.content.ComponentCallbacks
import com.valsaro.payment.capture.utils.PaymentHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the PaymentHelper from the Koin scope of the given component.
class BankPayFragmentSpecialInlinedInjectDefaultClosure2(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersDefinition: ParametersDefinition?
) : () -> PaymentHelper {

    /**
     * The scope is taken from the component at call time, and each call performs a new lookup;
     * Koin throws when no matching definition exists.
     */
    override fun invoke(): PaymentHelper =
        componentCallbacks.getKoinScope()
            .get(PaymentHelper::class, qualifier, parametersDefinition)
}
