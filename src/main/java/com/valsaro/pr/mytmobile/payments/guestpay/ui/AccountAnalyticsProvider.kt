/*
 * Resolves a GuestPayAnalytics instance from the Koin scope of the given component each time it is
 * invoked, using the stored qualifier and parameters, so the lookup is deferred until first use.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AccountAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<com.valsaro.pr.mytmobile.payments.guestpay.analytics.GuestPayAnalytics> {
    /**
     * Every call performs a new scope lookup, so it must run while the component's Koin scope is
     * still available.
     */
    override fun invoke(): com.valsaro.pr.mytmobile.payments.guestpay.analytics.GuestPayAnalytics =
        callbacks.getKoinScope().get(qualifier, parameters)
}
