/*
 * Resolves an Asdk instance from Koin on each invoke, using the stored qualifier and the optional
 * parameter supplier.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.mytmobile.asdk.Asdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileWebViewSpecialInlinedInjectDefaultClosure4 (
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Asdk {
    override fun invoke(): Asdk {
        // A KoinScopeComponent resolves from its own scope, and any other component resolves from
        // the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(Asdk::class, qualifier, parameters)
    }
}
