/*
 * Defers the PAAnalytics lookup until invoked, then fetches it from the component's Koin scope
 * with the stored qualifier and parameters.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [PAAnalytics] dependency
 */
class PASetupLandingFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> PAAnalytics {
    override fun invoke(): PAAnalytics {
        // Qualifier and parameters may be null and reach Koin as given.
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
