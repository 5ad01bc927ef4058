/*
 * Koin factory that returns a new QMPreferences built with its no-argument constructor; it uses
 * neither the scope nor the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.preferences.shared.QMPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x46 : (Scope, ParametersHolder) -> QMPreferences
{
    override fun invoke(scope: Scope, params: ParametersHolder): QMPreferences
    {
        return QMPreferences()
    }
}
