/*
 * Internal provider that fetches an AuthorizationTokenValidator from Koin on each invoke,
 * forwarding the stored qualifier and parameters.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.utils.AuthorizationTokenValidator
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DefaultMessagingSpecialInlinedInjectDefaultClosure11 : () -> AuthorizationTokenValidator {

    private val component: KoinComponent
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition?) : super() {
        this.component = component
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): AuthorizationTokenValidator {
        // Scoped components resolve from their own scope and others from the root scope; a missing
        // definition makes Koin throw at call time rather than at construction.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(AuthorizationTokenValidator::class, qualifier, parameters)
    }
}
