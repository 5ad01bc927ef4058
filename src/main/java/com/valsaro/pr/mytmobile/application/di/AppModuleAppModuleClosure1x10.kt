/*
 * Koin definition that returns a new LocationCoordinatesPreferences built with no arguments,
 * taking nothing from the scope or the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x10 : (Scope, ParametersHolder) -> LocationCoordinatesPreferences {
    override fun invoke(scope: Scope, it: ParametersHolder): LocationCoordinatesPreferences {
        return LocationCoordinatesPreferences()
    }
}
