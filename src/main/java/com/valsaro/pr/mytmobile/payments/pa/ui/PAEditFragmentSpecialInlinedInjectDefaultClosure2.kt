/*
 * Supplies a PAAnalytics each time it is invoked by resolving it from the Koin scope of the given
 * component, passing along the stored qualifier and the optional parameter producer.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PAEditFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PAAnalytics {
    /**
     * Each call performs a new lookup; whether the same instance comes back depends on how Koin
     * defines it.
     */
    override fun invoke(): PAAnalytics = callbacks.getKoinScope().get(
        clazz = PAAnalytics::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
