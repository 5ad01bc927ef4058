/*
 * Supplies an ErrorUxSelector from Koin each time it is invoked, forwarding the qualifier and the
 * optional parameter supplier to the scope lookup.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.mytmobile.error.ErrorUxSelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileWebViewSpecialInlinedInjectDefaultClosure8 (
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ErrorUxSelector {
    override fun invoke(): ErrorUxSelector {
        // Scoped components resolve within their own scope; unscoped ones resolve from the root
        // scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ErrorUxSelector::class, qualifier, parameters)
    }
}
