/*
 * Supplies a LoginManager on demand: each invoke asks the Koin scope bound to the given component
 * callbacks, passing the optional qualifier and parameter producer through. No instance is cached
 * here.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LoginManager {
    override fun invoke(): LoginManager {
        return callbacks.getKoinScope().get(LoginManager::class, qualifier, parameters)
    }

}
