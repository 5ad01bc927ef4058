/*
 * Resolves a DeeplinkManager from the Koin scope of the given component, passing along the
 * optional qualifier and parameters; nothing is looked up until the closure is invoked, and each
 * call repeats the lookup.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SearchResultFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeeplinkManager {
    override fun invoke(): DeeplinkManager = callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
