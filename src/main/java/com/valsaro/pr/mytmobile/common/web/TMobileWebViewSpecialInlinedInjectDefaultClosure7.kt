/*
 * Resolves GetAggregatedWebViewHeadersUseCase from Koin on invoke; the type needs no import
 * because it lives in this same package.
 */
package com.valsaro.pr.mytmobile.common.web

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileWebViewSpecialInlinedInjectDefaultClosure7(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetAggregatedWebViewHeadersUseCase {
    override fun invoke(): GetAggregatedWebViewHeadersUseCase {
        // Prefers the component's own scope when it implements KoinScopeComponent, and otherwise
        // uses the global root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(GetAggregatedWebViewHeadersUseCase::class, qualifier, parameters)
    }
}
