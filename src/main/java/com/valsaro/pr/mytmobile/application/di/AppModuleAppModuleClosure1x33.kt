/*
 * Builds the StartUp implementation for Koin from three scope-resolved dependencies, returning it
 * as the StartUp interface.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.StartUpImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x33 : (Scope, ParametersHolder) -> StartUp {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartUp =
        StartUpImpl(
            scope.get(),
            initializationCommon = scope.get(),
            launchIntentRepository = scope.get(),
        )
}
