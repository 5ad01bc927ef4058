/*
 * Returns a DeeplinkManager on each invoke, looked up in the Koin scope belonging to the component
 * callbacks, using the stored qualifier and parameter producer, either of which may be null.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentFragmentSpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DeeplinkManager {
    override fun invoke(): DeeplinkManager {
        return callbacks.getKoinScope().get(DeeplinkManager::class, qualifier, parameters)
    }

}
