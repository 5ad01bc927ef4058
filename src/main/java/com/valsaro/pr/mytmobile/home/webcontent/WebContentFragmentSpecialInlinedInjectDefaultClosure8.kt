/*
 * Provides OAuthPreferences by resolving them from the Koin scope of the captured component
 * callbacks on every invoke, with the optional qualifier and parameter producer forwarded to the
 * lookup as they are.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.preferences.shared.OAuthPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentFragmentSpecialInlinedInjectDefaultClosure8(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> OAuthPreferences {
    override fun invoke(): OAuthPreferences {
        return callbacks.getKoinScope().get(OAuthPreferences::class, qualifier, parameters)
    }

}
