/*
 * Koin definition that builds OnboardingPreferences from the single dependency resolved from the
 * Koin scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.preferences.shared.OnboardingPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x18 : (Scope, ParametersHolder) -> OnboardingPreferences {
    override fun invoke(scope: Scope, it: ParametersHolder): OnboardingPreferences {
        return OnboardingPreferences(scope.get())
    }
}
