/*
 * Koin definition that returns a new Gson with its default settings on each call.
 */
package com.valsaro.pr.mytmobile.application.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x14 : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, it: ParametersHolder): Gson {
        return Gson()
    }
}
