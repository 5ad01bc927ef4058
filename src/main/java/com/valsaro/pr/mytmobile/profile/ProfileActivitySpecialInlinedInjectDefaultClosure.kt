/*
 * Lazily resolves the AuthMode dependency from the Koin scope of the given Android component,
 * passing along an optional qualifier and parameter supplier.
 */
package com.valsaro.pr.mytmobile.profile

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AuthMode {
    /**
     * Each call repeats the scope lookup rather than caching a result.
     */
    override fun invoke(): AuthMode =
        callbacks.getKoinScope().get(AuthMode::class, qualifier, parameters)
}
