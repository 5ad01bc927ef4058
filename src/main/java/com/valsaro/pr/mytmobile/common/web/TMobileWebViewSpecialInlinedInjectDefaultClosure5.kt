/*
 * Looks up AuthMode in Koin whenever invoked, passing along the qualifier and the lazily built
 * parameters.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileWebViewSpecialInlinedInjectDefaultClosure5 (
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AuthMode {
    override fun invoke(): AuthMode {
        // Scope choice: the component's own scope if it is scoped, otherwise the root scope of its
        // Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(AuthMode::class, qualifier, parameters)
    }
}
