/*
 * Looks up a LoginManager in the Koin scope of the given component on each call, passing the
 * stored qualifier and parameter factory through unchanged.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A factory for [LoginManager]
 */
class CategoryPageFragmentSpecialInlinedInjectDefaultClosure2(
    internal val callbacks: ComponentCallbacks,
    internal val qualifier: Qualifier?,
    internal val parameters: (() -> ParametersHolder)?
) : Function0<LoginManager> {
    override fun invoke(): LoginManager {
        // A null qualifier selects the unqualified LoginManager definition.
        return callbacks.getKoinScope().get(LoginManager::class, qualifier, parameters)
    }
}
