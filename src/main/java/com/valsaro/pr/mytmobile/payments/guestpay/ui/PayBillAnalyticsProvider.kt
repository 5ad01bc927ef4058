/*
 * Resolves GuestPayAnalytics from the Koin scope of the given component on each invocation, using
 * the stored qualifier and parameters, for use as a lazy provider on the pay-bill screen.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PayBillAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<com.valsaro.pr.mytmobile.payments.guestpay.analytics.GuestPayAnalytics> {
    /**
     * Each call repeats the scope lookup rather than reusing an earlier result.
     */
    override fun invoke(): com.valsaro.pr.mytmobile.payments.guestpay.analytics.GuestPayAnalytics =
        callbacks.getKoinScope().get(qualifier, parameters)
}
