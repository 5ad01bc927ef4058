/*
 * Koin definition that returns a new SuppressionCachePreference built with no arguments, taking
 * nothing from the scope or the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x11 : (Scope, ParametersHolder) -> SuppressionCachePreference {
    override fun invoke(scope: Scope, it: ParametersHolder): SuppressionCachePreference {
        return SuppressionCachePreference()
    }
}
