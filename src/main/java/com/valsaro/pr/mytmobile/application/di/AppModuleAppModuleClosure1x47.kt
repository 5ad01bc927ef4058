/*
 * Koin factory that returns a new OAuthPreferences built with its no-argument constructor; it uses
 * neither the scope nor the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.preferences.shared.OAuthPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x47 : (Scope, ParametersHolder) -> OAuthPreferences
{
    override fun invoke(scope: Scope, params: ParametersHolder): OAuthPreferences
    {
        return OAuthPreferences()
    }
}
