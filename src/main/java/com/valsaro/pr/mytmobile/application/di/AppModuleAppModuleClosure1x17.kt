/*
 * Koin definition that builds an Asdk from the one dependency resolved from the scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.asdk.Asdk
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x17 : (Scope, ParametersHolder) -> Asdk {
    override fun invoke(scope: Scope, it: ParametersHolder): Asdk {
        return Asdk(scope.get())
    }
}
