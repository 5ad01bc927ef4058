/*
 * Supplies an AsyncFusionReporter by asking the Koin scope of the captured component callbacks on
 * every call, forwarding the nullable qualifier and parameter producer. The closure itself keeps
 * no resolved instance.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentFragmentSpecialInlinedInjectDefaultClosure5(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AsyncFusionReporter {
    override fun invoke(): AsyncFusionReporter {
        return callbacks.getKoinScope().get(AsyncFusionReporter::class, qualifier, parameters)
    }

}
