/*
 * Looks up an AutoPayAnalytics instance in the Koin scope tied to the given ComponentCallbacks
 * whenever it is invoked, passing the optional qualifier and parameter factory through unchanged.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AutoPayActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks, val qualifier: Qualifier?, val parameters: (() -> ParametersHolder)?
) : () -> AutoPayAnalytics {
    override operator fun invoke(): AutoPayAnalytics {
        // Resolution runs on every call, so a missing definition surfaces here rather than when
        // the object is built.
        return callbacks.getKoinScope().get<AutoPayAnalytics>(AutoPayAnalytics::class, qualifier, parameters)
    }
}
