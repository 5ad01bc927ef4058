/*
 * Wraps a Koin lookup as a no-argument function, so AuthCriteria is resolved each time the
 * function is called rather than when the wrapper is built, using the qualifier and parameters
 * captured at construction.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.datarepository.auth.AuthCriteria
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AuthCriteria] from the component's own scope when it has one, otherwise from the root scope.
 */
class LoginManagerActionHandlerCheckAsdkErrorInlinedInjectDefaultClosure(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AuthCriteria {
    override fun invoke(): AuthCriteria {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Koin throws here if the chosen scope has no matching definition.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
