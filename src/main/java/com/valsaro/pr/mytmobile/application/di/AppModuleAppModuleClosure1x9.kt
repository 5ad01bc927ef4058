/*
 * Makes a DeeplinkSharedPreference through its no-argument constructor and reads neither the scope
 * nor the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x9 : Function2<Scope, ParametersHolder, DeeplinkSharedPreference> {
    override fun invoke(scope: Scope, it: ParametersHolder): DeeplinkSharedPreference {
        // Nothing is resolved here, so this build cannot fail on a missing definition.
        return DeeplinkSharedPreference(
                ) }
}
