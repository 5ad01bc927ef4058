/*
 * Koin factory that returns a new OOBEPreferences built with its no-argument constructor; it uses
 * neither the scope nor the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.preferences.shared.OOBEPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x45 : (Scope, ParametersHolder) -> OOBEPreferences
{
    override fun invoke(scope: Scope, params: ParametersHolder): OOBEPreferences
    {
        return OOBEPreferences()
    }
}
