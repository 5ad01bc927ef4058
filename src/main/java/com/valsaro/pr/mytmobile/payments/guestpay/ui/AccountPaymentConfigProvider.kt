/*
 * Resolves the GuestPayPaymentConfig from the component's Koin scope on each invocation,
 * forwarding the optional qualifier and parameters, so callers can hold it as a lazy factory.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AccountPaymentConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<com.valsaro.pr.mytmobile.payments.guestpay.config.GuestPayPaymentConfig> {
    /**
     * No result is cached here; a repeated call repeats the lookup.
     */
    override fun invoke(): com.valsaro.pr.mytmobile.payments.guestpay.config.GuestPayPaymentConfig =
        callbacks.getKoinScope().get(qualifier, parameters)
}
