/*
 * Supplies an AsyncFusionReporter on demand from the Koin scope obtained through the given
 * component callbacks.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified definition; a null function passes no injection
 * parameters.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure(private val callbacks: ComponentCallbacks,
                                private val qualifier: Qualifier?,
                                private val function: (() -> ParametersHolder)?)
    : () -> AsyncFusionReporter {

    /**
     * The lookup runs on each call, not at construction.
     */
    override fun invoke(): AsyncFusionReporter = callbacks.getKoinScope().get(qualifier, function)
}
