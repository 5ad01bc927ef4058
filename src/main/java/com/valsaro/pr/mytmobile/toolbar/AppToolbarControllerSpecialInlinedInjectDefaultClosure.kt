/*
 * Supplies a Moshi instance from Koin on each call, using the component's own scope when it has
 * one.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Moshi {

    override fun invoke(): Moshi {
        // A KoinScopeComponent resolves from its own scope, so its scoped definitions are visible;
        // any other component falls back to the global root scope.
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(Moshi::class, qualifier, parameters)
    }
}
