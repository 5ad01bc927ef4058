/*
 * Resolves a Gson instance from Koin on every call, in the component's own scope when it has one
 * or else in the root scope.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Gson {

    override fun invoke(): Gson {
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        // The parameters lambda is passed to Koin rather than invoked here.
        return scope.get(Gson::class, qualifier, parameters)
    }
}
