/*
 * Builds ResourceStringManager for Koin from one dependency resolved from the scope, typed by the
 * constructor's first parameter.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x4 : (Scope, ParametersHolder) -> ResourceStringManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResourceStringManager =
        ResourceStringManager(scope.get())
}
