/*
 * Resolves a LoginManager from the component's Koin scope with the optional qualifier and
 * parameters; the lookup happens on every invoke, not when the closure is built, so the scope must
 * be ready by then.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SearchResultFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LoginManager {
    override fun invoke(): LoginManager = callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
