/*
 * Supplies Koin with a SwitchHandlerFactory built from one scope-resolved dependency, whose type
 * Kotlin infers from that constructor's first parameter.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.cardengine.customview.switchview.SwitchHandlerFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x40 : (Scope, ParametersHolder) -> SwitchHandlerFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SwitchHandlerFactory =
        SwitchHandlerFactory(scope.get())
}
