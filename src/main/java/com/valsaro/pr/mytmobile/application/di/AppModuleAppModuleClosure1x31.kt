/*
 * Supplies Koin with a factory that builds a LaunchIntentRepository from no dependencies, ignoring
 * both the scope and the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x31 : (Scope, ParametersHolder) -> LaunchIntentRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LaunchIntentRepository =
        LaunchIntentRepository()
}
