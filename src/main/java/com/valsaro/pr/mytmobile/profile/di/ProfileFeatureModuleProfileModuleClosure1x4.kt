/*
 * Creates ProfileAnalytics with a context taken from the Koin scope, so the scope must already
 * provide a context definition.
 */
package com.valsaro.pr.mytmobile.profile.di

import com.valsaro.pr.mytmobile.profile.ui.ProfileAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureModuleProfileModuleClosure1x4 : (Scope, ParametersHolder) -> ProfileAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileAnalytics =
        ProfileAnalytics(
            context = scope.get(),
        )
}
